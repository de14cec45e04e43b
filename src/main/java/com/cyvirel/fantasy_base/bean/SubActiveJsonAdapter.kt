/*
 * Converts SubActive objects to and from JSON objects with ten snake_case keys, using Moshi
 * adapters for String, Int and List<GemsDetail> values. fromJson reads the keys in any order,
 * matches each one to a slot through the options table, and clears one bit of mask0 per key it
 * finds. When all ten keys are present it calls the normal constructor. Otherwise it calls, by
 * reflection, the Kotlin constructor that fills in default arguments and passes it the mask.
 * toJson always writes all ten keys in one fixed order.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class SubActiveJsonAdapter(moshi: Moshi) : JsonAdapter<SubActive>() {
    /**
     * selectName returns the position of a key in this list, so the order here must match the
     * numbered branches in fromJson. For example, "pic_url" is 4 and "gift_num" is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "act_des",
        "act_subtitle",
        "act_title",
        "banner_url",
        "pic_url",
        "gift_num",
        "icon_url",
        "id",
        "participate_num",
        "product_list"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "actDes"
    )

    /**
     * Because this adapter is for primitive int, each of the three Int fields needs a number in
     * the JSON.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "giftNum"
    )

    /**
     * The raw type is java.util.List, which lets one adapter decode product_list into GemsDetail
     * elements.
     */
    private val listOfGemsDetailAdapter: JsonAdapter<List<GemsDetail>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                GemsDetail::class.java
            ), emptySet(), "productList"
        )

    @Volatile
    private var constructorRef: Constructor<SubActive>? = null

    /**
     * The capacity 31 is the exact length of "GeneratedJsonAdapter(SubActive)": 21 + 9 + 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("SubActive").append(')')
    }

    override fun fromJson(reader: JsonReader): SubActive {
        var actDes: String? = null
        var actSubtitle: String? = null
        var actTitle: String? = null
        var bannerUrl: String? = null
        var picUrl: String? = null
        // The Int slots start at 0, not null, so that when the key is absent they can still be
        // passed to primitive int parameters on the reflective path, where the set mask bit makes
        // the constructor ignore them.
        var giftNum: Int? = 0
        var iconUrl: String? = null
        var id: Int? = 0
        var participateNum: Int? = 0
        var productList: List<GemsDetail>? = null
        // All 32 bits start set. Bit n is cleared when the key at option index n is read, so any
        // bit that is still set marks a missing argument.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key not in options is skipped together with its value, so extra server
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null fails at once with a message naming both the property
                    // and the key. If a key appears twice, the later value replaces the earlier
                    // one.
                    actDes = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("actDes", "act_des", reader)
                    mask0 = mask0 and 0x01.inv()
                }

                1 -> {
                    actSubtitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("actSubtitle", "act_subtitle", reader)
                    mask0 = mask0 and 0x02.inv()
                }

                2 -> {
                    actTitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("actTitle", "act_title", reader)
                    mask0 = mask0 and 0x04.inv()
                }

                3 -> {
                    bannerUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bannerUrl", "banner_url", reader)
                    mask0 = mask0 and 0x08.inv()
                }

                4 -> {
                    picUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("picUrl", "pic_url", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    giftNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("giftNum", "gift_num", reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    iconUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("iconUrl", "icon_url", reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    participateNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("participateNum", "participate_num", reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    productList = listOfGemsDetailAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("productList", "product_list", reader)
                    mask0 = mask0 and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 means the low ten bits are all cleared, so every key was seen. If only "id"
        // is missing, bit 7 (0x80) stays set, mask0 becomes 0xfffffc80, and the code takes the
        // reflective branch.
        return if (mask0 == 0xfffffc00.toInt()) {
            SubActive(
                actDes!!, actSubtitle!!, actTitle!!, bannerUrl!!, picUrl!!, giftNum!!,
                iconUrl!!, id!!, participateNum!!, productList!!
            )
        } else {
            // The signature is the ten property types followed by an int mask and Kotlin's
            // DefaultConstructorMarker. This is the synthetic constructor that substitutes the
            // declared default for each parameter whose mask bit is set.
            val localConstructor: Constructor<SubActive> = this.constructorRef
                ?: SubActive::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    MutableList::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                actDes, actSubtitle, actTitle, bannerUrl, picUrl,
                giftNum, iconUrl, id, participateNum, productList, mask0, null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SubActive?
    ) {
        // This adapter does not write null values; a caller that needs them must wrap it with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("act_des")
        stringAdapter.toJson(writer, value_.actDes)
        writer.name("act_subtitle")
        stringAdapter.toJson(writer, value_.actSubtitle)
        writer.name("act_title")
        stringAdapter.toJson(writer, value_.actTitle)
        writer.name("banner_url")
        stringAdapter.toJson(writer, value_.bannerUrl)
        writer.name("pic_url")
        stringAdapter.toJson(writer, value_.picUrl)
        writer.name("gift_num")
        intAdapter.toJson(writer, value_.giftNum)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("participate_num")
        intAdapter.toJson(writer, value_.participateNum)
        writer.name("product_list")
        listOfGemsDetailAdapter.toJson(writer, value_.productList)
        writer.endObject()
    }
}
