/*
 * Converts ImageGenerationTask to and from a JSON object whose keys id, status, img, type, num,
 * style and detail map to taskId through imageTaskDetail. fromJson reads the keys in any order,
 * rejects JSON null for every field, and clears one mask bit per key seen. Once the object ends, a
 * fully cleared low seven bits selects the plain constructor; otherwise the Kotlin defaults
 * constructor is looked up once by reflection, cached in constructorRef and given the mask so
 * missing fields take their defaults. toJson writes all seven keys back under the same names.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

internal class ImageGenerationTaskJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageGenerationTask>() {
    /**
     * Position in this list is the index selectName returns, matched by the when branches and the
     * mask bits 0x1 to 0x40 in the same order.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "status", "img", "type", "num", "style", "detail")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "taskId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "taskImage")

    private val imageTaskDetailsAdapter: JsonAdapter<ImageTaskDetails> =
            moshi.adapter(ImageTaskDetails::class.java, emptySet(), "imageTaskDetail")

    /**
     * Filled on the first read that lacks a key; volatile makes the stored reference visible to
     * other threads, and concurrent first calls may each look it up, the last write being kept.
     */
    @Volatile
    private var constructorRef: Constructor<ImageGenerationTask>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ImageGenerationTask").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ImageGenerationTask {
        var taskId: Int = 0
        var taskStatus: Int = 0
        // These two start as null placeholders; they only ever receive non-null values because a
        // JSON null throws below.
        var taskImage: String? = null
        var taskType: Int = 0
        var taskCount: Int = 0
        var taskStyle: Int = 0
        var imageTaskDetail: ImageTaskDetails? = null
        // Seven bits, 0x1 for taskId up to 0x40 for imageTaskDetail, stay set until their key is
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped along with their values, so extra fields do
            // not stop parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-nullable field throws through Util.unexpectedNull,
                    // naming both the property and the JSON key.
                    taskId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskId", "id",
                            reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    taskStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskStatus",
                            "status", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    taskImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskImage",
                            "img", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    taskType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskType",
                            "type", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    taskCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskCount",
                            "num", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    taskStyle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskStyle",
                            "style", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    // Unlike the other fields, the nested object is read by its own adapter.
                    imageTaskDetail = imageTaskDetailsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("imageTaskDetail", "detail", reader)
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF80 is -1 with the low seven bits cleared; with only id and status present, mask0
        // is 0xFFFFFFFC, so the reflective branch runs and taskImage defaults to an empty string.
        // The casts in the direct branch hold because both bits are cleared only after a non-null
        // assignment.
        return if (mask0 == 0xFFFFFF80.toInt()) {
            // All parameters with defaults are provided, invoke the constructor directly
            ImageGenerationTask(
                    taskId = taskId,
                    taskStatus = taskStatus,
                    taskImage = taskImage as String,
                    taskType = taskType,
                    taskCount = taskCount,
                    taskStyle = taskStyle,
                    imageTaskDetail = imageTaskDetail as ImageTaskDetails
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ImageGenerationTask> = this.constructorRef
                    ?: ImageGenerationTask::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            ImageTaskDetails::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Missing reference fields are passed as null and primitives as 0, which the
            // constructor replaces with defaults where their bit is set; the final null fills the
            // DefaultConstructorMarker slot.
            localConstructor.newInstance(
                    taskId,
                    taskStatus,
                    taskImage,
                    taskType,
                    taskCount,
                    taskStyle,
                    imageTaskDetail,
                    mask0,
                    null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ImageGenerationTask?) {
        // Null values are rejected here; writing a nullable task requires wrapping this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on every call in this fixed order, so output never omits a field
        // even when it holds its default.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.taskId)
        writer.name("status")
        intAdapter.toJson(writer, value_.taskStatus)
        writer.name("img")
        stringAdapter.toJson(writer, value_.taskImage)
        writer.name("type")
        intAdapter.toJson(writer, value_.taskType)
        writer.name("num")
        intAdapter.toJson(writer, value_.taskCount)
        writer.name("style")
        intAdapter.toJson(writer, value_.taskStyle)
        writer.name("detail")
        imageTaskDetailsAdapter.toJson(writer, value_.imageTaskDetail)
        writer.endObject()
    }
}
