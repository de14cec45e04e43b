/*
 * Converts MsgModel to and from a JSON object keyed bot_id and mode. Reading walks the object once
 * and records in a bit mask which keys appeared. It then picks the plain constructor or a
 * reflective one that lets MsgModel default whatever was absent. Writing always emits both keys,
 * in a fixed order.
 */
package com.cyvirel.fantasy_base.dao.msg

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MsgModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MsgModel>() {
    /**
     * Index order matters: selectName returns 0 for bot_id and 1 for mode, matching the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bot_id",
            "mode")

    private val botIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "botId")

    private val modeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "mode")

    /**
     * Looked up on first need and shared across threads; a race only repeats the same lookup.
     */
    @Volatile
    private var constructorCache: Constructor<MsgModel>? = null

    override fun fromJson(reader: JsonReader): MsgModel {
        var botId: String? = null
        var mode: Int? = 0
        // Starts with all bits set; each field read clears its bit, bit 0 for bot_id and bit 1 for
        // mode.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // bot_id
                    botId = botIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("botId",
                            "bot_id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // mode
                    mode = modeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode",
                            "mode", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits were cleared, so every value came from the JSON; with only
        // mode present the mask is 0xfffffffd and the else branch runs.
        return if (mask0 == 0xfffffffc.toInt()) {
            MsgModel(
                botId = botId as String,
                mode = mode!!
            )
        } else {
            // Set mask bits tell MsgModel which parameters to default, so a null botId or the
            // initial 0 for mode is passed but ignored.
            val localConstructor: Constructor<MsgModel> = this.constructorCache ?:
                    MsgModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            localConstructor.newInstance(
            botId,
            mode,
                    mask0,
            null)
        }
    }

    override fun toJson(writer: JsonWriter, value: MsgModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bot_id")
        botIdAdapter.toJson(writer, value.botId)
        writer.name("mode")
        modeAdapter.toJson(writer, value.mode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MsgModel)"
    }
}
