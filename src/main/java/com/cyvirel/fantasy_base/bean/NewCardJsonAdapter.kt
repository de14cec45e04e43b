/*
 * Converts NewCard objects to and from JSON with five keys, tracking in a bit mask which keys were
 * read. When every key appeared it calls the primary constructor; otherwise it calls the Kotlin
 * defaults constructor through a cached reflective lookup. id is the only nullable field and uses
 * a boxed Int adapter, so a JSON null there is accepted instead of rejected.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewCardJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewCard>() {
    private val options: JsonReader.Options = JsonReader.Options.of("locale_path",
        "url",
        "width",
        "height",
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "localePath")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<NewCard>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("NewCard").append(')')
    }

    override fun fromJson(reader: JsonReader): NewCard {
        // The string fields start as null because their parameters are object types that accept
        // null on the reflective path; width and height start at 0 because primitive parameters
        // cannot take null.
        var localePath: String? = null
        var url: String? = null
        var width: Int? = 0
        var height: Int? = 0
        var id: Int? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    localePath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localePath",
                        "locale_path", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                        "url", reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width",
                        "width", reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                        "height", reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    // There is no null check here, so an explicit "id": null keeps id null and
                    // still clears bit 4.
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()
        // Five keys give 0xFFFFFFE0. If only url and id arrive, mask0 ends as 0xFFFFFFED, so bits
        // 0, 2 and 3 stay set and localePath, width and height take their defaults of "", 0 and 0.
        if (mask0 == 0xFFFFFFE0.toInt()) {
            // Every field was read, invoke the constructor directly
            return NewCard(
                localePath = localePath!!,
                url = url!!,
                width = width!!,
                height = height!!,
                id = id
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<NewCard> = this.constructorRef ?:
            NewCard::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.java,
                Int::class.java, Int::class.javaObjectType, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The looked-up parameter types follow NewCard's declaration order, with a boxed
            // Integer for the nullable id, then the mask Int and the marker; the arguments here
            // must line up with them.
            return localConstructor.newInstance(
                localePath,
                url,
                width,
                height,
                id,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewCard?) {
        // A null value throws instead of writing JSON null, so callers that need nulls wrap the
        // adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locale_path")
        stringAdapter.toJson(writer, value_.localePath)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
