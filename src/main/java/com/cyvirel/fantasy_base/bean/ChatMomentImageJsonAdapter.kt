/*
 * Converts ChatMomentImage to and from JSON with Moshi. fromJson reads each known key into a local
 * and clears one bit of a mask for every key it finds. If all six keys appeared, it calls the
 * primary constructor directly. Otherwise it calls the Kotlin default-arguments constructor
 * through reflection, so that keys absent from the JSON get their declared defaults. toJson writes
 * all six keys every time and hands null values to the delegate adapters.
 */
package com.cyvirel.fantasy_base.bean

import java.io.IOException
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatMomentImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatMomentImage>() {

    /**
     * The index of each name is the branch number in fromJson: 0 is img_detail and 5 is whole_url.
     * Reordering this list without changing the when branches would swap fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "img_detail",
            "img_id",
            "task_id",
            "type",
            "url",
            "whole_url"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imgDetail")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "imgId")

    @Volatile
    private var constructorRef: Constructor<ChatMomentImage>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ChatMomentImage)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ChatMomentImage {
        return try {
            var imgDetail: String? = null
            var imgId: Int? = null
            var taskId: Int? = null
            var type: Int? = null
            var url: String? = null
            var wholeUrl: String? = null
            // All bits start set, and bit i is cleared when key i is read. Each bit still set
            // tells the default-arguments constructor to use the declared default for that
            // parameter.
            var mask = -1

            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        // Unknown keys are skipped together with their values, so extra fields in
                        // the JSON do not stop parsing.
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        // An explicit JSON null stores null and still clears the bit, so imgDetail
                        // stays null instead of falling back to "".
                        imgDetail = nullableStringAdapter.fromJson(reader)
                        mask = mask and 0xFFFFFFFE.toInt()
                    }
                    1 -> {
                        imgId = nullableIntAdapter.fromJson(reader)
                        mask = mask and 0xFFFFFFFD.toInt()
                    }
                    2 -> {
                        taskId = nullableIntAdapter.fromJson(reader)
                        mask = mask and 0xFFFFFFFB.toInt()
                    }
                    3 -> {
                        type = nullableIntAdapter.fromJson(reader)
                        mask = mask and 0xFFFFFFF7.toInt()
                    }
                    4 -> {
                        url = nullableStringAdapter.fromJson(reader)
                        mask = mask and 0xFFFFFFEF.toInt()
                    }
                    5 -> {
                        wholeUrl = nullableStringAdapter.fromJson(reader)
                        mask = mask and 0xFFFFFFDF.toInt()
                    }
                }
            }
            reader.endObject()

            // 0xFFFFFFC0 means the low six bits are all cleared, which happens only when every key
            // appeared. For example, JSON holding only url and img_id clears bits 4 and 1 and
            // leaves 0xFFFFFFED. The else branch then runs, and imgDetail becomes "" while taskId
            // becomes 0.
            if (mask == 0xFFFFFFC0.toInt()) {
                ChatMomentImage(
                    imgDetail = imgDetail,
                    imgId = imgId,
                    taskId = taskId,
                    type = type,
                    url = url,
                    wholeUrl = wholeUrl
                )
            } else {
                // The parameter list must match the synthetic constructor: the six property types
                // in declaration order, then the int mask, then the marker type.
                val localConstructor = constructorRef
                    ?: ChatMomentImage::class.java.getDeclaredConstructor(
                        String::class.java,          // imgDetail
                        java.lang.Integer::class.java, // imgId
                        java.lang.Integer::class.java, // taskId
                        java.lang.Integer::class.java, // type
                        String::class.java,          // url
                        String::class.java,          // wholeUrl
                        Int::class.javaPrimitiveType, // mask
                        Util.DEFAULT_CONSTRUCTOR_MARKER // defaultConstructorMarker (占位)
                    ).also { constructorRef = it }

                // The final null fills the marker parameter, which the synthetic constructor only
                // uses to tell itself apart from the primary one.
                localConstructor.newInstance(
                    imgDetail,
                    imgId,
                    taskId,
                    type,
                    url,
                    wholeUrl,
                    mask,
                    null
                )
            }
        } catch (t: Throwable) {
            // Every failure, including a reflection error from getDeclaredConstructor or
            // newInstance, is rethrown unchanged.
            throw t
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ChatMomentImage?) {
        // A null top-level value is rejected; callers that need null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("img_detail")
        nullableStringAdapter.toJson(writer, value_.imgDetail)
        writer.name("img_id")
        nullableIntAdapter.toJson(writer, value_.imgId)
        writer.name("task_id")
        nullableIntAdapter.toJson(writer, value_.taskId)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value_.type)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("whole_url")
        nullableStringAdapter.toJson(writer, value_.wholeUrl)
        writer.endObject()
    }
}
