/*
 * Converts TaskParameters to and from JSON objects one name at a time, using one list-of-strings
 * adapter for all fourteen keys. While reading, it records in a bitmask which keys appeared. If
 * all of them did, it calls the normal constructor; otherwise it calls the Kotlin default-argument
 * constructor through reflection, so missing keys fall back to empty lists. That constructor is
 * looked up once and cached for later reads. Writing always emits every key in the same fixed
 * order.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaskParametersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TaskParameters>() {

    /**
     * A name's position here is the index selectName returns, the branch chosen in fromJson and
     * the bit cleared in the mask, so reordering or inserting a name must be matched in all three
     * places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type_action",
        "type_angle",
        "type_breast",
        "type_clothes",
        "type_descent",
        "type_distance",
        "type_face",
        "type_figure",
        "type_hair_color",
        "type_hair_style",
        "type_scenes",
        "type_sexual_positions",
        "type_skin",
        "type_specie",
    )
    /**
     * Built once from the Moshi instance and reused for every field, since all fourteen properties
     * have the type List<String>.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "typeAction"
    )


    /**
     * Cached reflective constructor, filled on the first read that lacks a key; it is volatile so
     * other threads see the stored reference, and if two threads race, each looks up and stores
     * the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TaskParameters>? = null
    override fun fromJson(reader: JsonReader): TaskParameters {
        // Each local stays null until its key is read, and only the mask records which ones were
        // assigned.
        var typeAction: List<String>? = null
        var typeAngle: List<String>? = null
        var typeBreast: List<String>? = null
        var typeClothes: List<String>? = null
        var typeDescent: List<String>? = null
        var typeDistance: List<String>? = null
        var typeFace: List<String>? = null
        var typeFigure: List<String>? = null
        var typeHairColor: List<String>? = null
        var typeHairStyle: List<String>? = null
        var typeScenes: List<String>? = null
        var typeSexualPositions: List<String>? = null
        var typeSkin: List<String>? = null
        var typeSpecie: List<String>? = null
        // Starts with every bit set; bit i is cleared when option i is read. For example, reading
        // only type_action and type_face clears bits 0 and 6, leaving 0xffffffbe.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a known name in options, or -1 for any other name,
            // whose name and value are then skipped so extra keys are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key given twice keeps its last value, and its bit is simply cleared again.
                    typeAction = listOfStringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected with an exception, while a missing key
                    // gets the default, so only absence leads to an empty list.
                    if (typeAction == null) {
                        throw Util.unexpectedNull("typeAction", "type_action", reader)
                    }
                    // And-ing with the inverted bit leaves the other bits unchanged, so the order
                    // in which keys arrive does not matter.
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    typeAngle = listOfStringAdapter.fromJson(reader)
                    if (typeAngle == null) {
                        throw Util.unexpectedNull("typeAngle", "type_angle", reader)
                    }
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    typeBreast = listOfStringAdapter.fromJson(reader)
                    if (typeBreast == null) {
                        throw Util.unexpectedNull("typeBreast", "type_breast", reader)
                    }
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    typeClothes = listOfStringAdapter.fromJson(reader)
                    if (typeClothes == null) {
                        throw Util.unexpectedNull("typeClothes", "type_clothes", reader)
                    }
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    typeDescent = listOfStringAdapter.fromJson(reader)
                    if (typeDescent == null) {
                        throw Util.unexpectedNull("typeDescent", "type_descent", reader)
                    }
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    typeDistance = listOfStringAdapter.fromJson(reader)
                    if (typeDistance == null) {
                        throw Util.unexpectedNull("typeDistance", "type_distance", reader)
                    }
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    typeFace = listOfStringAdapter.fromJson(reader)
                    if (typeFace == null) {
                        throw Util.unexpectedNull("typeFace", "type_face", reader)
                    }
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    typeFigure = listOfStringAdapter.fromJson(reader)
                    if (typeFigure == null) {
                        throw Util.unexpectedNull("typeFigure", "type_figure", reader)
                    }
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    typeHairColor = listOfStringAdapter.fromJson(reader)
                    if (typeHairColor == null) {
                        throw Util.unexpectedNull("typeHairColor", "type_hair_color", reader)
                    }
                    mask = mask and (1 shl 8).inv()
                }
                9 -> {
                    typeHairStyle = listOfStringAdapter.fromJson(reader)
                    if (typeHairStyle == null) {
                        throw Util.unexpectedNull("typeHairStyle", "type_hair_style", reader)
                    }
                    mask = mask and (1 shl 9).inv()
                }
                10 -> {
                    typeScenes = listOfStringAdapter.fromJson(reader)
                    if (typeScenes == null) {
                        throw Util.unexpectedNull("typeScenes", "type_scenes", reader)
                    }
                    mask = mask and (1 shl 10).inv()
                }
                11 -> {
                    typeSexualPositions = listOfStringAdapter.fromJson(reader)
                    if (typeSexualPositions == null) {
                        throw Util.unexpectedNull(
                            "typeSexualPositions",
                            "type_sexual_positions",
                            reader
                        )
                    }
                    mask = mask and (1 shl 11).inv()
                }
                12 -> {
                    typeSkin = listOfStringAdapter.fromJson(reader)
                    if (typeSkin == null) {
                        throw Util.unexpectedNull("typeSkin", "type_skin", reader)
                    }
                    mask = mask and (1 shl 12).inv()
                }
                13 -> {
                    typeSpecie = listOfStringAdapter.fromJson(reader)
                    if (typeSpecie == null) {
                        throw Util.unexpectedNull("typeSpecie", "type_specie", reader)
                    }
                    mask = mask and (1 shl 13).inv()
                }
            }
        }
        // The check below compares against 0xffffc000, which is -1 with only the low 14 bits
        // cleared, one bit for each option.
        reader.endObject()

        // All 14 properties were read, so no defaults are needed
        if (mask == 0xffffc000.toInt()) {
            // Each bit from 0 to 13 is cleared only after its variable gets a non-null list, so
            // every cast here holds.
            return TaskParameters(
                typeAction = typeAction as List<String>,
                typeAngle = typeAngle as List<String>,
                typeBreast = typeBreast as List<String>,
                typeClothes = typeClothes as List<String>,
                typeDescent = typeDescent as List<String>,
                typeDistance = typeDistance as List<String>,
                typeFace = typeFace as List<String>,
                typeFigure = typeFigure as List<String>,
                typeHairColor = typeHairColor as List<String>,
                typeHairStyle = typeHairStyle as List<String>,
                typeScenes = typeScenes as List<String>,
                typeSexualPositions = typeSexualPositions as List<String>,
                typeSkin = typeSkin as List<String>,
                typeSpecie = typeSpecie as List<String>
            )
        } else {
            // The volatile field is read once into a local so the null check and the later use see
            // the same reference.
            val localConstructorRef = constructorRef
            val constructor: Constructor<TaskParameters> =
                if (localConstructorRef == null) {
                    // This is the constructor Kotlin generates for default arguments: the fourteen
                    // lists, then an int bitmask, then a marker parameter that keeps its signature
                    // apart from the primary constructor.
                    TaskParameters::class.java
                        .getDeclaredConstructor(
                            List::class.java,
                            List::class.java,
                            List::class.java,
                            List::class.java,
                            List::class.java,
                            List::class.java,
                            List::class.java,
                            List::class.java,
                            List::class.java,
                            List::class.java,
                            List::class.java,
                            List::class.java,
                            List::class.java,
                            List::class.java,
                            Int::class.javaPrimitiveType!!,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        )
                        .also { this.constructorRef = it }
                } else {
                    localConstructorRef
                }
            // For each bit still set in mask, the constructor ignores the null passed and uses
            // that property's empty-list default; the final null fills the marker slot. With the
            // mask 0xffffffbe from the earlier example, only typeAction and typeFace come from the
            // JSON.
            return constructor.newInstance(
                typeAction,
                typeAngle,
                typeBreast,
                typeClothes,
                typeDescent,
                typeDistance,
                typeFace,
                typeFigure,
                typeHairColor,
                typeHairStyle,
                typeScenes,
                typeSexualPositions,
                typeSkin,
                typeSpecie,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TaskParameters?) {
        // A null value throws here instead of being written as a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, empty lists included, so the output always has all fourteen
        // keys and reading it back takes the direct-constructor path in fromJson.
        writer.beginObject()
        writer.name("type_action")
        listOfStringAdapter.toJson(writer, value.typeAction)
        writer.name("type_angle")
        listOfStringAdapter.toJson(writer, value.typeAngle)
        writer.name("type_breast")
        listOfStringAdapter.toJson(writer, value.typeBreast)
        writer.name("type_clothes")
        listOfStringAdapter.toJson(writer, value.typeClothes)
        writer.name("type_descent")
        listOfStringAdapter.toJson(writer, value.typeDescent)
        writer.name("type_distance")
        listOfStringAdapter.toJson(writer, value.typeDistance)
        writer.name("type_face")
        listOfStringAdapter.toJson(writer, value.typeFace)
        writer.name("type_figure")
        listOfStringAdapter.toJson(writer, value.typeFigure)
        writer.name("type_hair_color")
        listOfStringAdapter.toJson(writer, value.typeHairColor)
        writer.name("type_hair_style")
        listOfStringAdapter.toJson(writer, value.typeHairStyle)
        writer.name("type_scenes")
        listOfStringAdapter.toJson(writer, value.typeScenes)
        writer.name("type_sexual_positions")
        listOfStringAdapter.toJson(writer, value.typeSexualPositions)
        writer.name("type_skin")
        listOfStringAdapter.toJson(writer, value.typeSkin)
        writer.name("type_specie")
        listOfStringAdapter.toJson(writer, value.typeSpecie)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TaskParameters)"
}
