/*
 * Converts VipLifecycle to and from a JSON object with content and icon keys through Moshi.
 * Reading skips unknown keys, rejects a null for either key, and clears one mask bit for each key
 * found. With both keys present, the constructor is called directly. Otherwise a cached reflective
 * constructor receives the mask, so a missing key falls back to an empty string. Writing always
 * emits both keys.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VipLifecycleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VipLifecycle>() {
    /**
     * Index 0 is content and 1 is icon, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "icon")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "content")

    @Volatile
    private var constructorReference: Constructor<VipLifecycle>? = null

    override fun fromJson(reader: JsonReader): VipLifecycle {
        var content: String? = null
        var icon: String? = null
        // A bit stays set for every property that was absent and takes its default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null is rejected with an error naming the property; only a missing
                    // key yields the empty-string default.
                    content = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    icon = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("icon", "icon", reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 are both cleared. Example: with only icon present, bit 1 is
        // cleared, leaving -2, so the reflective path builds the object with content defaulted to
        // an empty string.
        return if (mask0 == -4) {
            VipLifecycle(
                content as String, icon as String
            )
        } else {
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<VipLifecycle> =
                this.constructorReference
                    ?: VipLifecycle::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorReference = it }
            localConstructor.newInstance(
                content, icon, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VipLifecycle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        this.stringAdapter.toJson(writer, value_.content)
        writer.name("icon")
        this.stringAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VipLifecycle)"
}
