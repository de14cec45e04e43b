/*
 * Reads and writes CharacterCard as a JSON object with the keys id, img_detail and img_url.
 * fromJson clears one mask bit per key it reads. When all three were read, it calls the primary
 * constructor directly. Otherwise it calls a reflected defaults constructor, cached in
 * constructorRef, so that missing keys fall back to their declared defaults.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON 与 CharacterCard 的双向转换适配器。
 *
 * 字段：
 * - id: 角色卡 ID
 * - img_detail: 图片详情
 * - img_url: 图片地址
 */
class CharacterCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CharacterCard>() {

    private val options = JsonReader.Options.of(
        "id",
        "img_detail",
        "img_url"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imgDetail")

    @Volatile
    private var constructorRef: Constructor<CharacterCard>? = null

    override fun fromJson(reader: JsonReader): CharacterCard {
        // id starts at 0 because a primitive Int must be passed even when the key is missing; bit
        // 0 then keeps the default in force.
        var id = 0
        reader.beginObject()
        var imgDetail: String? = null
        var imgUrl: String? = null
        // Bits 0, 1 and 2 track id, img_detail and img_url.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws at once rather than falling back to a default.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    imgDetail = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imgDetail", "img_detail", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    imgUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imgUrl", "img_url", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // 所有带默认值的字段均已出现时直接调用主构造函数
        if (mask == 0xFFFFFFF8.toInt()) {
            // 0xFFFFFFF8 means all three bits were cleared, so both strings hold non-null values
            // and the casts cannot fail.
            return CharacterCard(
                id = id,
                imgDetail = imgDetail as String,
                imgUrl = imgUrl as String
            )
        }

        val finalConstructor = constructorRef ?: CharacterCard::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Example: with img_detail missing, mask is -1 and 0xFFFFFFFE and 0xFFFFFFFB, which is
        // 0xFFFFFFFA; bit 1 is still set, so imgDetail takes its default and the null passed here
        // is ignored.
        return finalConstructor.newInstance(
            id,
            imgDetail,
            imgUrl,
            mask,
            null
        )
    }

    /**
     * Writes all three keys in a fixed order; a null card throws instead of being written as JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, card: CharacterCard?) {
        if (card == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, card.id)
        writer.name("img_detail")
        stringAdapter.toJson(writer, card.imgDetail)
        writer.name("img_url")
        stringAdapter.toJson(writer, card.imgUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CharacterCard)"
}
