/*
 * Converts GenerationModel objects to and from JSON for Moshi, including nested style_list entries
 * of the same type. fromJson reads each known key through a shared child adapter and, for the six
 * constructor keys, clears a bit in a mask. The mask then chooses between a direct constructor
 * call and a cached reflective constructor that fills absent keys with defaults. isModelSelected
 * is outside the mask and is assigned to the built instance afterwards. toJson writes all seven
 * keys, so the selection flag survives a round trip.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * An [JsonAdapter] for adapting [GenerationModel] objects to JSON representations and vice versa.
 */
class GenerationModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenerationModel>() {
    /**
     * Positions here are the selectName results handled by fromJson's branches, and positions 0 to
     * 5 double as mask bits; isModelSelected, at 6, has no bit because it is not a constructor
     * parameter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "image", "value", "status", "weight", "style_list", "isModelSelected"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "modelLabel")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "modelState")
    /**
     * Elements of style_list are decoded by the adapter Moshi supplies for GenerationModel, so
     * nested entries are parsed the same way as the outer one.
     */
    private val listOfGenerationModelAdapter: JsonAdapter<List<GenerationModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, GenerationModel::class.java), emptySet(), "styleVariations")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isModelSelected")

    /**
     * Holds the constructor that accepts a mask after its first lookup; Volatile publishes it to
     * other threads, and a race on the first call only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GenerationModel>? = null

    /**
     * 37 is the exact length of GeneratedJsonAdapter(GenerationModel).
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("GenerationModel").append(')')
    }

    override fun fromJson(reader: JsonReader): GenerationModel? {
        var modelLabel: String? = null
        var modelThumbnail: String? = null
        var modelContent: String? = null
        var modelState: Int? = 0
        var modelPriority: String? = null
        var styleVariations: List<GenerationModel>? = null
        // Null here means the key was absent; a JSON null for it throws instead, so null never
        // reaches the assignment after construction.
        var isModelSelected: Boolean? = null
        // Mask for defaulted parameters
        var mask: Int = -1 // Start with all bits set

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    modelLabel = stringAdapter.fromJson(reader) ?: throw unexpectedNull("modelLabel", "name", reader)
                    mask = mask and 0xfffffffe.toInt() // Clear bit 0
                }
                1 -> {
                    modelThumbnail = stringAdapter.fromJson(reader) ?: throw unexpectedNull("modelThumbnail", "image", reader)
                    mask = mask and 0xfffffffd.toInt() // Clear bit 1
                }
                2 -> {
                    modelContent = stringAdapter.fromJson(reader) ?: throw unexpectedNull("modelContent", "value", reader)
                    mask = mask and 0xfffffffb.toInt() // Clear bit 2
                }
                3 -> {
                    modelState = intAdapter.fromJson(reader) ?: throw unexpectedNull("modelState", "status", reader)
                    mask = mask and 0xfffffff7.toInt() // Clear bit 3
                }
                4 -> {
                    modelPriority = stringAdapter.fromJson(reader) ?: throw unexpectedNull("modelPriority", "weight", reader)
                    mask = mask and 0xffffffef.toInt() // Clear bit 4
                }
                5 -> {
                    styleVariations = listOfGenerationModelAdapter.fromJson(reader) ?: throw unexpectedNull("styleVariations", "style_list", reader)
                    mask = mask and 0xffffffdf.toInt() // Clear bit 5
                }
                6 -> {
                    // No mask bit is cleared for this key, so it has no effect on which
                    // constructor path is taken.
                    isModelSelected = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isModelSelected", "isModelSelected", reader)
                }
            }
        }
        reader.endObject()

        // 0xffffffc0 has exactly bits 0 to 5 clear, so this branch runs only when all six
        // constructor keys appeared. A payload without weight leaves bit 4 set, giving 0xffffffd0
        // and the reflective branch.
        if (mask == 0xffffffc0.toInt()) {
            // All parameters with defaults are non-null, so we can call the constructor directly.
            val result = GenerationModel(
                modelLabel = modelLabel!!,
                modelThumbnail = modelThumbnail!!,
                modelContent = modelContent!!,
                modelState = modelState!!,
                modelPriority = modelPriority!!,
                styleVariations = styleVariations!!
            )
            // If the key was absent, the property keeps the value the new instance already holds.
            result.isModelSelected = isModelSelected ?: result.isModelSelected
            return result
        } else {
            // Reflectively call the cached constructor (or the canonical constructor if this is the
            // first time the constructor is called).
            val localConstructor = this.constructorRef
                ?: GenerationModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,  // for mask
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the looked-up signature: six values, the mask marking which of them
            // to replace with defaults, and null for the marker parameter.
            val result = localConstructor.newInstance(
                modelLabel,
                modelThumbnail,
                modelContent,
                modelState,
                modelPriority,
                styleVariations,
                mask,
                null
            )
            // Set isModelSelected after instantiation
            result.isModelSelected = isModelSelected ?: result.isModelSelected
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: GenerationModel?) {
        if (value == null) {
            // Refuses null instead of writing JSON null; wrap with nullSafe() to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.modelLabel)
        writer.name("image")
        stringAdapter.toJson(writer, value.modelThumbnail)
        writer.name("value")
        stringAdapter.toJson(writer, value.modelContent)
        writer.name("status")
        intAdapter.toJson(writer, value.modelState)
        writer.name("weight")
        stringAdapter.toJson(writer, value.modelPriority)
        writer.name("style_list")
        listOfGenerationModelAdapter.toJson(writer, value.styleVariations)
        writer.name("isModelSelected")
        booleanAdapter.toJson(writer, value.isModelSelected)
        writer.endObject()
    }
}
