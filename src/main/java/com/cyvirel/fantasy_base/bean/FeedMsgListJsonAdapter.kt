/*
 * Reads a JSON object into FeedMsgList and writes one back, mapping JSON keys such as detail and
 * c_time onto the Kotlin property names. fromJson collects each recognised key into a local and
 * clears that key's bit in a mask. When all ten keys were present it calls the primary
 * constructor. Otherwise it calls the Kotlin defaults constructor, which is looked up once by
 * reflection and kept in constructorRef, and passes the mask so that absent properties get their
 * declared defaults. toJson always emits all ten keys.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedMsgListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedMsgList>() {

    /**
     * selectName returns the position in this list, which the when branches in fromJson rely on;
     * reordering one without the other would store values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "user_id",
        "type",
        "title",
        "image",
        "content",
        "detail",
        "c_time",
        "status",
        "report_id"
    )

    /**
     * Shared by all five Int properties; a JSON null read through it comes back as null and is
     * turned into an error below.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    @Volatile
    private var constructorRef: Constructor<FeedMsgList>? = null

    override fun fromJson(reader: JsonReader): FeedMsgList {
        // The Int locals start at 0 only so there is something to pass; for an absent key, the set
        // mask bit makes the constructor use the default instead.
        var idValue = 0
        var userIdValue = 0
        var typeValue = 0
        var titleValue: String? = null
        var imageValue: String? = null
        var contentValue: String? = null
        var reportContentValue: String? = null
        var timeValue: String? = null
        var statusValue = 0
        var reportIdValue = 0
        // Bit n (1, 2, 4 ... 512) stands for the nth key of options; all bits start set, meaning
        // absent.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a key that is present throws rather than falling back to the
                    // default.
                    idValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    userIdValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    typeValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    titleValue = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    imageValue = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("image", "image", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    contentValue = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    reportContentValue = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reportContent", "detail", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    timeValue = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("time", "c_time", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    statusValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    reportIdValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reportId", "report_id", reader)
                    mask = mask and 512.inv()
                }
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields do not stop
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All ten fields were present, so the primary constructor can be used directly
        if (mask == 0xFFFFFC00.toInt()) {
            return FeedMsgList(
                id = idValue,
                userId = userIdValue,
                type = typeValue,
                title = titleValue as String,
                image = imageValue as String,
                content = contentValue as String,
                reportContent = reportContentValue as String,
                time = timeValue as String,
                status = statusValue,
                reportId = reportIdValue
            )
        }

        // The signature is the ten properties, then the Int mask, then the marker type that
        // Moshi's Util supplies, matching the synthetic constructor Kotlin generates for default
        // parameters.
        val ctor = constructorRef ?: FeedMsgList::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            constructorRef = it
        }

        // Example: JSON with only id and title gives mask -1 with bits 1 and 8 cleared,
        // 0xFFFFFFF6; userId, type and the other absent properties take their defaults, and the
        // trailing null fills the marker slot.
        return ctor.newInstance(
            idValue,
            userIdValue,
            typeValue,
            titleValue,
            imageValue,
            contentValue,
            reportContentValue,
            timeValue,
            statusValue,
            reportIdValue,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: FeedMsgList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Default values are written too, so the output always has all ten keys even when the
        // input lacked some.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("detail")
        stringAdapter.toJson(writer, value.reportContent)
        writer.name("c_time")
        stringAdapter.toJson(writer, value.time)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("report_id")
        intAdapter.toJson(writer, value.reportId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FeedMsgList)"
    }
}
