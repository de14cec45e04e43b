/*
 * Converts ImageTaskDetails to and from JSON with Moshi, using one delegate adapter per property
 * type, each built once in the constructor. Reading matches each key against a fixed option list,
 * decodes its value and clears one bit in a mask, so the code knows which properties arrived.
 * Absent properties fall back to the data class defaults through a constructor that is found by
 * reflection and cached for later calls. Writing emits all nine keys in a fixed order.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImageTaskDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ImageTaskDetails>() {
    /**
     * The position of each name here is its branch number in fromJson, so the order of these names
     * and the when cases must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "model", "style", "gender", "age", "height", "workflow_type", "is_nsfw",
        "text_input", "param"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "modelName")
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "styleAttributes")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "genderType")
    private val imageTaskParametersAdapter: JsonAdapter<ImageTaskParameters> = moshi.adapter(ImageTaskParameters::class.java, emptySet(), "detailParams")
    /**
     * Volatile so that a constructor found on one thread is seen by the others; if two threads
     * race, both just do the lookup and store an equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<ImageTaskDetails>? = null

    override fun fromJson(reader: JsonReader): ImageTaskDetails {
        reader.beginObject()
        // Starts with all bits set; bit n is cleared when option n is read, so any bit still set
        // marks a property that takes its default.
        var mask = -1
        var modelName: String? = null
        var styleAttributes: Map<String, String>? = null
        var genderType: Int? = 0
        var personAge: String? = null
        var personHeight: String? = null
        var workflowCategory: String? = null
        var nsfwFlag: String? = null
        var userInputText: String? = null
        var detailParams: ImageTaskParameters? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys that are not in options are dropped along with their values, so extra
                    // fields in the payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected with an error naming both the property and
                    // the JSON key, rather than falling back to the default.
                    modelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelName", "model", reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    styleAttributes = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("styleAttributes", "style", reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    genderType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genderType", "gender", reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    personAge = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personAge", "age", reader)
                    mask = mask and (8.inv())
                }
                4 -> {
                    personHeight = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personHeight", "height", reader)
                    mask = mask and (16.inv())
                }
                5 -> {
                    workflowCategory = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workflowCategory", "workflow_type", reader)
                    mask = mask and (32.inv())
                }
                6 -> {
                    nsfwFlag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nsfwFlag", "is_nsfw", reader)
                    mask = mask and (64.inv())
                }
                7 -> {
                    userInputText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userInputText", "text_input", reader)
                    mask = mask and (128.inv())
                }
                8 -> {
                    detailParams = imageTaskParametersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detailParams", "param", reader)
                    mask = mask and (256.inv())
                }
            }
        }
        reader.endObject()
        // -512 is -1 with the low nine bits cleared, meaning every key was seen, so the plain
        // constructor can be called directly.
        if (mask == -512) {
            return ImageTaskDetails(
                modelName!!, styleAttributes!!, genderType!!, personAge!!, personHeight!!, workflowCategory!!, nsfwFlag!!, userInputText!!,
                detailParams!!
            )
        } else {
            // Otherwise Kotlin's defaults constructor is used: it takes the nine values plus the
            // mask and a marker, and fills every parameter whose bit is still set from its
            // declared default. For example, with only model and gender present the mask is -1 and
            // not 1 and not 4, which is -6. Style, age and the rest then get their defaults, and
            // gender gets the value read rather than the placeholder 0.
            val localConstructor = constructorRef ?: ImageTaskDetails::class.java.getDeclaredConstructor(String::class.java, Map::class.java, Int::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                ImageTaskParameters::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { ctor -> constructorRef = ctor }
            return localConstructor.newInstance(
                modelName, styleAttributes, genderType, personAge, personHeight, workflowCategory, nsfwFlag,
                userInputText, detailParams, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, details: ImageTaskDetails?) {
        // A null value is refused; callers that need null support must wrap the adapter with
        // nullSafe().
        details ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("model")
        stringAdapter.toJson(writer, details.modelName)
        writer.name("style")
        mapOfStringStringAdapter.toJson(writer, details.styleAttributes)
        writer.name("gender")
        intAdapter.toJson(writer, details.genderType)
        writer.name("age")
        stringAdapter.toJson(writer, details.personAge)
        writer.name("height")
        stringAdapter.toJson(writer, details.personHeight)
        writer.name("workflow_type")
        stringAdapter.toJson(writer, details.workflowCategory)
        writer.name("is_nsfw")
        stringAdapter.toJson(writer, details.nsfwFlag)
        writer.name("text_input")
        stringAdapter.toJson(writer, details.userInputText)
        writer.name("param")
        imageTaskParametersAdapter.toJson(writer, details.detailParams)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ImageTaskDetails)"
    }
}
