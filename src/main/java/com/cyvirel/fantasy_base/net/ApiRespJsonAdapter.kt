/*
 * Reads and writes ApiResp<T> field by field by name, using value adapters that moshi supplies at
 * construction. The data adapter is built from the single type argument. Reading collects the
 * fields in a loop. If both data and msg were seen, it builds the object directly. Otherwise it
 * uses a cached reflective constructor, and a bitmask tells that constructor which parameters take
 * their defaults.
 */
package com.cyvirel.fantasy_base.net

import a7.c
import android.support.v4.media.a_2
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import q7.v_2
import z6.l_2
import z6.o_2
import z6.t_2
import z6.x_2

internal class ApiRespJsonAdapter<T>(moshi: x_2, types: Array<Type>) : l_2<ApiResp<T>>() {
    init {
        // dataAdapter is built from types[0], so exactly one type argument must be given.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * The branch numbers in fromJson follow this order: 0 code, 1 data, 2 time, 3 msg.
     */
    private val options: o_2.a_2 = o_2.a_2.a("code", "data", "time", "msg")
    private val intAdapter: l_2<Int> = moshi.b(Int::class.java, v_2.a, "code")
    private val dataAdapter: l_2<T> = moshi.b(types[0], v_2.a, "data")
    /**
     * The same adapter serves both time and msg, since both are String.
     */
    private val stringAdapter: l_2<String> = moshi.b(String::class.java, v_2.a, "time")

    @Volatile
    private var cachedConstructor: Constructor<ApiResp<T>>? = null

    override fun fromJson(reader: o_2): ApiResp<T> {
        var code: Int? = null
        var data: T? = null
        var time: String? = null
        var msg: String? = null
        // All bits start set. Bit 1 (value 2) stands for data and bit 3 (value 8) for msg, and
        // each bit is cleared once its field is read.
        var mask = -1
        reader.d()

        while (reader.l()) {
            when (reader.V(options)) {
                -1 -> {
                    reader.X()
                    reader.Y()
                    continue
                }
                0 -> {
                    // code 解析
                    code = intAdapter.fromJson(reader) ?: throw c.k("code", "code", reader)
                }
                1 -> {
                    // data 解析
                    data = dataAdapter.fromJson(reader)
                    // A null payload is kept and still counts as present.
                    mask = mask and 2.inv()
                }
                2 -> {
                    // time
                    time = stringAdapter.fromJson(reader) ?: throw c.k("time", "time", reader)
                }
                3 -> {
                    // msg 解析
                    msg = stringAdapter.fromJson(reader) ?: throw c.k("msg", "msg", reader)
                    // If msg is read but data is not, the mask ends as -1 & ~8 = -9.
                    mask = mask and 8.inv()
                }
            }
        }

        reader.j()

        // -11: both defaulted parameters (data, msg) were read
        if (mask == -11) {
            // code and time have no defaults, so both branches throw when either is absent.
            if (code == null) throw c.e("code", "code", reader)
            if (time == null) throw c.e("time", "time", reader)

            // The cast holds because mask -11 means the msg branch ran, and that branch stores
            // only non-null values.
            return ApiResp(code, data, time, msg as String)
        } else {
            // The constructor is looked up once and kept in the volatile field. Threads racing on
            // the first read may each look it up, and the last write wins.
            val constructor = cachedConstructor ?: (ApiResp::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Any::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, c.c_3
            ) as Constructor<ApiResp<T>>).also { cachedConstructor = it }

            if (code == null) throw c.e("code", "code", reader)
            if (time == null) throw c.e("time", "time", reader)

            // A bit that is still set makes the constructor use the declared default. For example,
            // mask -9 leaves data null, and mask -3 gives msg "".
            return constructor.newInstance(
                code, data, time, msg, mask, null)
        }
    }

    override fun toJson(writer: t_2, value: ApiResp<T>?) {
        // Null values are refused. Otherwise all four keys are written in a fixed order, and a
        // null data is written as well.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.r("code")
        intAdapter.toJson(writer, value.code)
        writer.r("data")
        dataAdapter.toJson(writer, value.data)
        writer.r("time")
        stringAdapter.toJson(writer, value.time)
        writer.r("msg")
        stringAdapter.toJson(writer, value.msg)
        writer.l()
    }

    override fun toString(): String = a_2.i(29, "GeneratedJsonAdapter(ApiResp)", "toString(...)")
}
