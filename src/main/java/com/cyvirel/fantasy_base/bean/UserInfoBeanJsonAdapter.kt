/*
 * Converts UserInfoBean to and from a JSON object through Moshi. fromJson matches each key against
 * a fixed list of sixteen names and reads the value with the shared Int, String or List<String>
 * adapter. It records which keys it has seen by clearing bits in a mask. When all sixteen keys
 * were seen it calls the primary constructor. Otherwise it calls the Kotlin default-argument
 * constructor, which it finds by reflection once and caches, and passes the mask so that absent
 * properties take their declared defaults. toJson writes all sixteen keys in the same fixed order.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only to look up the three value adapters when the adapter is built.
 */
class UserInfoBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInfoBean>() {
    /**
     * The position of each name here is the index that selectName returns. It must stay in step
     * with the when branches in fromJson and the bit each branch clears. Inserting a name in the
     * middle would shift every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ad_buy_page_max_num", "ad_buy_page_num", "ad_chat_page_interval",
        "ad_normal_max_num", "ad_normal_num", "age", "fcm_tag", "gender",
        "head_img", "id", "name", "email", "nsfw_status", "point", "status",
        "gender_filter"
    )


    /**
     * This one Int adapter reads and writes all twelve Int properties, even though it is labelled
     * with the first of them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(),
        "adBuyPageMaxNum"
    )


    /**
     * MutableList and List both resolve to java.util.List, so this adapter matches the
     * List<String> type of fcmTag.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ), emptySet(), "fcmTag"
    )


    /**
     * Shared by headImg, name and email.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "headImg"
    )

    /**
     * Holds the default-argument constructor once it has been looked up. It is volatile so that a
     * value stored by one thread is visible to others. If two threads look it up at the same time,
     * each stores an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserInfoBean>? = null
    /**
     * Unknown keys are skipped, but a JSON null for any known key throws through
     * Util.unexpectedNull. If a key appears twice, the later value replaces the earlier one.
     */
    override fun fromJson(reader: JsonReader): UserInfoBean {
        // These starting values matter only for absent keys. When a key is missing, its mask bit
        // stays set and the constructor uses the declared default instead, so these zeros and
        // nulls never reach the object.
        var adBuyPageMaxNum: Int? = 0
        var adBuyPageNum: Int? = 0
        var adChatPageInterval: Int? = 0
        var adNormalMaxNum: Int? = 0
        var adNormalNum: Int? = 0
        var age: Int? = 0
        var fcmTag: List<String>? = null
        var gender: Int? = 0
        var headImg: String? = null
        var id: Int? = 0
        var name: String? = null
        var email: String? = null
        var nsfwStatus: Int? = 0
        var point: Int? = 0
        // status starts at 0 here, yet an absent status key still ends up as 1, the UserInfoBean
        // default, because its mask bit 0x4000 stays set.
        var status: Int? = 0
        var genderFilter: Int? = 0

        // -1 has every bit set. Bit i stands for the property at options index i, and a set bit
        // means that property was absent and should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(
                options
            )) {
                -1 -> {
                    // Index -1 means the name is not in options, so both the name and its whole
                    // value are skipped, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    adBuyPageMaxNum = intAdapter.fromJson(reader)
                    // A present key with a JSON null value is an error, even though the property
                    // has a default.
                    if (adBuyPageMaxNum == null) {
                        throw Util.unexpectedNull(
                            "adBuyPageMaxNum",
                            "ad_buy_page_max_num", reader
                        )
                    }
                    // Clears bit 0 to mark adBuyPageMaxNum as present. Each later branch clears
                    // the bit for its own index, from 0x02 for index 1 up to 0x8000 for index 15.
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    adBuyPageNum = intAdapter.fromJson(reader)
                    if (adBuyPageNum == null) {
                        throw Util.unexpectedNull(
                            "adBuyPageNum",
                            "ad_buy_page_num", reader
                        )
                    }
                    mask0 = mask0 and 0x02.inv()
                }
                2 -> {
                    adChatPageInterval = intAdapter.fromJson(reader)
                    if (adChatPageInterval == null) {
                        throw Util.unexpectedNull(
                            "adChatPageInterval",
                            "ad_chat_page_interval", reader
                        )
                    }
                    mask0 = mask0 and 0x04.inv()
                }
                3 -> {
                    adNormalMaxNum = intAdapter.fromJson(reader)
                    if (adNormalMaxNum == null) {
                        throw Util.unexpectedNull(
                            "adNormalMaxNum",
                            "ad_normal_max_num", reader
                        )
                    }
                    mask0 = mask0 and 0x08.inv()
                }
                4 -> {
                    adNormalNum = intAdapter.fromJson(reader)
                    if (adNormalNum == null) {
                        throw Util.unexpectedNull(
                            "adNormalNum", "ad_normal_num",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    age = intAdapter.fromJson(reader)
                    if (age == null) {
                        throw Util.unexpectedNull("age", "age", reader)
                    }
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    fcmTag = listOfStringAdapter.fromJson(reader)
                    if (fcmTag == null) {
                        throw Util.unexpectedNull(
                            "fcmTag", "fcm_tag",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    gender = intAdapter.fromJson(reader)
                    if (gender == null) {
                        throw Util.unexpectedNull("gender", "gender", reader)
                    }
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    headImg = stringAdapter.fromJson(reader)
                    if (headImg == null) {
                        throw Util.unexpectedNull(
                            "headImg", "head_img",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull(
                            "name", "name",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw Util.unexpectedNull(
                            "email", "email",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    nsfwStatus = intAdapter.fromJson(reader)
                    if (nsfwStatus == null) {
                        throw Util.unexpectedNull(
                            "nsfwStatus",
                            "nsfw_status", reader
                        )
                    }
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    point = intAdapter.fromJson(reader)
                    if (point == null) {
                        throw Util.unexpectedNull(
                            "point", "point",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull(
                            "status", "status",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    genderFilter = intAdapter.fromJson(reader)
                    if (genderFilter == null) {
                        throw Util.unexpectedNull(
                            "genderFilter",
                            "gender_filter", reader
                        )
                    }
                    mask0 = mask0 and 0x8000.inv()
                }
            }
        }
        // The closing brace is consumed before construction, so the reader is left positioned past
        // this object whichever path follows.
        reader.endObject()
        // All 16 properties were present in the JSON
        if (mask0 == 0xffff0000.toInt()) {
            // Reached only when all sixteen low bits were cleared, leaving 0xffff0000. Every local
            // is then non-null, so the assertions and casts cannot fail and no reflection is
            // needed.
            return UserInfoBean(
                adBuyPageMaxNum!!, adBuyPageNum!!, adChatPageInterval!!,
                adNormalMaxNum!!, adNormalNum!!, age!!, fcmTag as List<String>, gender!!,
                headImg as String, id!!, name as String, email as String, nsfwStatus!!, point!!,
                status!!, genderFilter!!
            )
        } else {
            // Example: a payload containing only id and name clears 0x200 and 0x400, giving mask0
            // 0xfffff9ff, so the other fourteen properties take their defaults and status becomes
            // 1.
            val localConstructor = constructorRef
            // The lookup lists the sixteen property types in declaration order, then one Int for
            // the mask, then the marker type. It must change whenever a property is added,
            // removed, retyped or reordered in UserInfoBean.
            val constructor: Constructor<UserInfoBean> = localConstructor ?: UserInfoBean::class.java
                .getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { this.constructorRef = it }
            // The arguments follow the same order as the lookup. The mask tells the constructor
            // which passed values to replace with defaults, and the marker argument is always
            // null.
            return constructor.newInstance(
                adBuyPageMaxNum, adBuyPageNum, adChatPageInterval,
                adNormalMaxNum, adNormalNum, age, fcmTag, gender, headImg, id,
                name, email, nsfwStatus, point, status, genderFilter, mask0,
                null
            )
        }

    }

    override fun toJson(
        writer: JsonWriter,
        value_: UserInfoBean?
    ) {
        // A null value is refused here rather than written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including those still at their defaults. As a result, the
        // output always carries all sixteen keys, and reading it back takes the direct constructor
        // path.
        writer.beginObject()
        writer.name("ad_buy_page_max_num")
        intAdapter.toJson(
            writer,
            value_.adBuyPageMaxNum
        )
        writer.name("ad_buy_page_num")
        intAdapter.toJson(
            writer,
            value_.adBuyPageNum
        )
        writer.name("ad_chat_page_interval")
        intAdapter.toJson(
            writer,
            value_.adChatPageInterval
        )
        writer.name("ad_normal_max_num")
        intAdapter.toJson(
            writer,
            value_.adNormalMaxNum
        )
        writer.name("ad_normal_num")
        intAdapter.toJson(writer, value_.adNormalNum)
        writer.name("age")
        intAdapter.toJson(writer, value_.age)
        writer.name("fcm_tag")
        // The list is written as a JSON array of strings, and an empty list becomes an empty
        // array.
        listOfStringAdapter.toJson(writer, value_.fcmTag)
        writer.name("gender")
        intAdapter.toJson(writer, value_.gender)
        writer.name("head_img")
        stringAdapter.toJson(writer, value_.headImg)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("nsfw_status")
        intAdapter.toJson(writer, value_.nsfwStatus)
        writer.name("point")
        intAdapter.toJson(writer, value_.point)
        writer.name("status")
        // status is written as the raw Int. isVip has no key, so it is neither written nor read.
        intAdapter.toJson(writer, value_.status)
        writer.name("gender_filter")
        intAdapter.toJson(writer, value_.genderFilter)
        writer.endObject()
    }

    /**
     * Names the handled type when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(UserInfoBean)"
    }

}
