/*
 * Converts CheckInBean to and from a JSON object with the keys days, reward, status and is_sign.
 * fromJson clears one mask bit for each key it reads. When all four keys are present, it calls the
 * constructor directly. Otherwise it calls the mask-taking constructor, which is found by
 * reflection once and cached, so missing fields take the class defaults. toJson always writes all
 * four keys.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("RedundantVisibilityModifier", "RedundantNullableReturnType", "NullableProblems", "ObjectLiteralToLambda", "UNCHECKED_CAST", "SpellCheckingInspection")
public class CheckInBeanJsonAdapter(moshi: Moshi) : JsonAdapter<CheckInBean>() {
    @Volatile
    private var constructorRef: Constructor<CheckInBean>? = null

    /**
     * The order of the keys fixes the indices 0 to 3 that fromJson matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("days", "reward", "status", "is_sign")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "day")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "checked")

    override fun toString(): String = "GeneratedJsonAdapter(CheckInBean)"

    override fun fromJson(reader: JsonReader): CheckInBean {
        var day: Int? = 0
        var reward: Int? = 0
        var status: Int? = 0
        // These starting values only fill the primitive parameters. A field whose key is missing
        // keeps its mask bit set and gets the class default instead.
        var checked: Boolean? = false
        // A cleared bit marks a property that was read; set bits fall back to the constructor defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    day = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("day", "days", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    reward = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("reward", "reward", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    status = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // is_sign maps to checked, and a JSON null throws instead of leaving the
                    // default false.
                    checked = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("checked", "is_sign", reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared. If only status is missing, the mask is -12, so
        // the mask-taking constructor runs and status becomes the class default 1, not the 0 held
        // above.
        if (mask0 == -16) {
            return CheckInBean(
                    day = day as Int,
                    reward = reward as Int,
                    status = status as Int,
                    checked = checked as Boolean
            )
        }
        // The parameter types must match the constructor: the four properties, then the Int mask,
        // then the marker. A mismatch throws NoSuchMethodException.
        val localConstructor: Constructor<CheckInBean> = this.constructorRef
                ?: CheckInBean::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(day, reward, status, checked, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: CheckInBean?) {
        // A null bean throws here, so callers that need null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("days")
        intAdapter.toJson(writer, value_.day)
        writer.name("reward")
        intAdapter.toJson(writer, value_.reward)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("is_sign")
        booleanAdapter.toJson(writer, value_.checked)
        writer.endObject()
    }
}
