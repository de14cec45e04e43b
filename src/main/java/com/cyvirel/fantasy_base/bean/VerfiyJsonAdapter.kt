/*
 * Reads and writes Verfiy as a JSON object with a single user_info key, handing the nested value
 * to Moshi's adapter for UserInfoBean. fromJson skips unknown keys and uses a one-bit mask to
 * record whether user_info appeared. If it did, the data class constructor is called directly.
 * Otherwise a reflected default-arguments constructor, cached in constructorReference, receives
 * the mask.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VerfiyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Verfiy>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user_info")

    private val nullableUserInfoBeanAdapter: JsonAdapter<UserInfoBean?> =
        moshi.adapter(UserInfoBean::class.java, emptySet(), "userInfo")

    @Volatile
    private var constructorReference: Constructor<Verfiy>? = null

    override fun fromJson(reader: JsonReader): Verfiy {
        var userInfo: UserInfoBean? = null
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
                    // Unlike the other adapters here, a JSON null is accepted and stored, and it
                    // still clears the bit, so an explicit null counts as present.
                    userInfo = this.nullableUserInfoBeanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, meaning user_info was present, even as null.
        return if (mask0 == -2) {
            Verfiy(
                userInfo
            )
        } else {
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<Verfiy> =
                this.constructorReference
                    ?: Verfiy::class.java.getDeclaredConstructor(
                        UserInfoBean::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorReference = it }
            localConstructor.newInstance(
                userInfo, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Verfiy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is named before delegating, so the nested adapter writes only the value.
        writer.name("user_info")
        this.nullableUserInfoBeanAdapter.toJson(writer, value_.userInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Verfiy)"
}
