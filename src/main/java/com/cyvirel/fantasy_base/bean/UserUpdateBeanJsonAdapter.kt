/*
 * Converts UserUpdateBean to and from a JSON object with snake_case keys through Moshi. Reading
 * matches each key against a fixed option list, keeps the value in a local and clears that key's
 * bit in a mask, skipping unknown keys. With all six keys seen, the bean is built directly.
 * Otherwise a reflected constructor, looked up once and cached, receives the mask so absent
 * properties get their defaults. Writing always emits all six keys in one fixed order.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserUpdateBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserUpdateBean>() {
    /**
     * selectName returns the position in this list, so the when branches in fromJson rely on this
     * exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("nick_name", "avatar_url", "age", "gender", "nsfw", "fcm_token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "nickname"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(),
        "age"
    )

    /**
     * Set on the first read that misses a key and reused afterwards; if two threads race, each
     * just repeats the lookup.
     */
    @Volatile
    private var constructorReference: Constructor<UserUpdateBean>? = null

    override fun fromJson(reader: JsonReader): UserUpdateBean {
        var nickname: String? = null
        var avatar: String? = null
        // The Int locals start at 0, not null, because newInstance unboxes them into primitive int
        // parameters, where null would fail even when the mask marks them absent.
        var age: Int? = 0
        var gender: Int? = 0
        var nsfw: Int? = 0
        var fcmToken: String? = null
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
                    // A JSON null is rejected with an error naming both the property and the JSON
                    // key; only a missing key leads to a default.
                    nickname = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nickname", "nick_name", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    avatar = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("avatar", "avatar_url", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    age = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("age", "age", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    gender = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gender", "gender", reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    nsfw = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nsfw", "nsfw", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    fcmToken = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fcmToken", "fcm_token", reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared, so every key appeared. Example: with only
        // nick_name and age present, bits 0 and 2 are cleared, giving -6, and the reflective
        // branch runs.
        return if (mask0 == -64) {
            UserUpdateBean(
                nickname as String, avatar as String, age!!, gender!!, nsfw!!, fcmToken as String
            )
        } else {
            // The six property types are followed by the int mask and the marker type, the shape
            // of a Kotlin default-arguments constructor; the trailing null passed below fills the
            // marker slot.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<UserUpdateBean> =
                this.constructorReference ?: UserUpdateBean::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorReference = it }
            localConstructor.newInstance(
                nickname, avatar, age, gender, nsfw, fcmToken, mask0, null
            )
        }
    }

    /**
     * Properties equal to their defaults are still written, so the output always carries all six
     * keys; a null bean must be handled by a nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: UserUpdateBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nick_name")
        this.stringAdapter.toJson(writer, value_.nickname)
        writer.name("avatar_url")
        this.stringAdapter.toJson(writer, value_.avatar)
        writer.name("age")
        this.intAdapter.toJson(writer, value_.age)
        writer.name("gender")
        this.intAdapter.toJson(writer, value_.gender)
        writer.name("nsfw")
        this.intAdapter.toJson(writer, value_.nsfw)
        writer.name("fcm_token")
        this.stringAdapter.toJson(writer, value_.fcmToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserUpdateBean)"
}
