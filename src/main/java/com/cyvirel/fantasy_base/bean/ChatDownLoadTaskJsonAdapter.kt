/*
 * Converts ChatDownLoadTask to and from a JSON object whose only known key is task_id, and skips
 * any other keys. If task_id is present, fromJson calls the constructor directly with the value it
 * read. If it is absent, fromJson calls a cached default-arguments constructor so taskId takes its
 * declared default. toJson always writes task_id.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatDownLoadTaskJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatDownLoadTask>() {
    @Volatile
    private var constructorRef: Constructor<ChatDownLoadTask>? = null

    /**
     * Index 0 stands for task_id; selectName returns -1 for every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("task_id")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "taskId")

    override fun toString(): String = "GeneratedJsonAdapter(ChatDownLoadTask)"

    override fun fromJson(reader: JsonReader): ChatDownLoadTask {
        var taskId = 0
        // -1 while task_id is missing, -2 once it was read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for task_id throws, naming both the property and the key,
                    // instead of leaving the default.
                    taskId =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskId", "task_id", reader)
                    mask0 = -2
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return ChatDownLoadTask(
                taskId = taskId
            )
        }
        // Missing task_id takes its default through the synthetic default-arguments constructor
        val localConstructor: Constructor<ChatDownLoadTask> = this.constructorRef
            ?: ChatDownLoadTask::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // mask0 is still -1 here, so bit 0 is set and taskId takes its default of 0 rather than
        // the 0 passed in; the trailing null fills the marker parameter.
        return localConstructor.newInstance(taskId, mask0, null)
    }

    /**
     * A null value throws; use nullSafe() to write nulls.
     */
    override fun toJson(writer: JsonWriter, value_: ChatDownLoadTask?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("task_id")
        intAdapter.toJson(writer, value_.taskId)
        writer.endObject()
    }
}
