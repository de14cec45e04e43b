/*
 * Converts MomentTask to and from JSON for Moshi. fromJson records in a bit mask which of the two
 * keys appeared. When both are present it calls the constructor directly; otherwise it calls the
 * defaults constructor, which fills in the absent ones. num accepts a JSON null, while task_id
 * does not.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MomentTaskJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MomentTask>() {
  /**
   * Index 0 is num and index 1 is task_id, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("num", "task_id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "num")

  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "taskId")

  @Volatile
  private var constructorRef: Constructor<MomentTask>? = null

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter").append('(').append("MomentTask").append(')')
  }

  public override fun fromJson(reader: JsonReader): MomentTask? {
    var num: Int? = null
    var taskId: List<Int>? = null
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Unlike task_id, a JSON null here is kept: num becomes null rather than its default of
          // 0, because the key was present.
          num = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          taskId = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskId",
              "task_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared, that is, num and task_id were both seen.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MomentTask(
          num = num,
          taskId = taskId!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MomentTask> = this.constructorRef ?:
          MomentTask::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Example: JSON with only num clears bit 0, so mask0 is 0xfffffffd. Bit 1 stays set, so
      // taskId takes its empty-list default and the null passed for it is ignored.
      return localConstructor.newInstance(
          num,
          taskId,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MomentTask?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("num")
    nullableIntAdapter.toJson(writer, value_.num)
    writer.name("task_id")
    listOfIntAdapter.toJson(writer, value_.taskId)
    writer.endObject()
  }
}
