/*
 * Reads and writes ApiResp<T> field by field by name, using value adapters that moshi supplies at
 * construction. The data adapter is built from the single type argument. Reading collects the
 * fields in a loop. If both data and msg were seen, it builds the object directly. Otherwise it
 * uses a cached reflective constructor, and a bitmask tells that constructor which parameters take
 * their defaults.
 */
package com.cyvirel.fantasy_base.net

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiRespJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<ApiResp<T>>() {
    init {
        // dataAdapter is built from types[0], so exactly one type argument must be given.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * The branch numbers in fromJson follow this order: 0 code, 1 data, 2 time, 3 msg.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "time", "msg")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")
    private val dataAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")
    /**
     * The same adapter serves both time and msg, since both are String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "time")

    @Volatile
    private var cachedConstructor: Constructor<ApiResp<T>>? = null

    override fun fromJson(reader: JsonReader): ApiResp<T> {
        var code: Int? = null
        var data: T? = null
        var time: String? = null
        var msg: String? = null
        // All bits start set. Bit 1 (value 2) stands for data and bit 3 (value 8) for msg, and
        // each bit is cleared once its field is read.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // code 解析
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    // data 解析
                    data = dataAdapter.fromJson(reader)
                    // A null payload is kept and still counts as present.
                    mask = mask and 2.inv()
                }
                2 -> {
                    // time
                    time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                }
                3 -> {
                    // msg 解析
                    msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg", reader)
                    // If msg is read but data is not, the mask ends as -1 & ~8 = -9.
                    mask = mask and 8.inv()
                }
            }
        }

        reader.endObject()

        // -11: both defaulted parameters (data, msg) were read
        if (mask == -11) {
            // code and time have no defaults, so both branches throw when either is absent.
            if (code == null) throw Util.missingProperty("code", "code", reader)
            if (time == null) throw Util.missingProperty("time", "time", reader)

            // The cast holds because mask -11 means the msg branch ran, and that branch stores
            // only non-null values.
            return ApiResp(code, data, time, msg as String)
        } else {
            // The constructor is looked up once and kept in the volatile field. Threads racing on
            // the first read may each look it up, and the last write wins.
            val constructor = cachedConstructor ?: (ApiResp::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Any::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ) as Constructor<ApiResp<T>>).also { cachedConstructor = it }

            if (code == null) throw Util.missingProperty("code", "code", reader)
            if (time == null) throw Util.missingProperty("time", "time", reader)

            // A bit that is still set makes the constructor use the declared default. For example,
            // mask -9 leaves data null, and mask -3 gives msg "".
            return constructor.newInstance(
                code, data, time, msg, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiResp<T>?) {
        // Null values are refused. Otherwise all four keys are written in a fixed order, and a
        // null data is written as well.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("time")
        stringAdapter.toJson(writer, value.time)
        writer.name("msg")
        stringAdapter.toJson(writer, value.msg)
        writer.endObject()
    }

    override fun toString(): String = javaClass.simpleName
}
