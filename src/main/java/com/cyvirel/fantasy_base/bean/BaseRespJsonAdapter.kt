/*
 * Reads and writes BaseResp<T>; the list adapter is built from the single type argument. An
 * absent list reads as empty, an explicit null throws.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class BaseRespJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<BaseResp<T>>() {
    /**
     * T must arrive as exactly one Type: BaseResp<Foo> passes [Foo], and any other count fails
     * here before any JSON is read.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * types[0] becomes List<types[0]>, so items are read by whatever adapter Moshi has for that
     * element type.
     */
    private val listOfTAdapter: JsonAdapter<List<T>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "list")

    override fun toString(): String = "GeneratedJsonAdapter(BaseResp)"

    override fun fromJson(reader: JsonReader): BaseResp<T> {
        var list: List<T> = emptyList()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys other than "list" are skipped with their values and are not kept
                    // anywhere.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> list = listOfTAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
            }
        }
        reader.endObject()
        // The list read is the only constructor argument, so nothing else from the object reaches
        // the result.
        return BaseResp(list)
    }

    override fun toJson(writer: JsonWriter, value_: BaseResp<T>?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("list")
        // The list is written through the same element adapter that reads it.
        listOfTAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
