/*
 * Reads and writes TabBean as a JSON object with "id" and "role_name". In fromJson, id accepts a
 * JSON null, but role_name does not. Each key that is found clears its bit in mask0. The normal
 * constructor is used only when both keys appear. If either key is absent, the code reflectively
 * calls the default-argument constructor, cached in constructorRef, so the missing values take
 * their declared defaults.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class TabBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TabBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "role_name")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "roleName")

  @Volatile
  private var constructorRef: Constructor<TabBean>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("TabBean").append(')')
    }

  override fun fromJson(reader: JsonReader): TabBean {
    var id: Int? = null
    var roleName: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Because this adapter is nullable, a null id is stored and still counts as present.
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0x01.inv())
        }
        1 -> {
          roleName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("roleName", "role_name", reader)
          mask0 = mask0 and (0x02.inv())
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared. If role_name is missing, mask0 stays
    // 0xfffffffe, and the constructor fills in roleName's default of "".
    return if (mask0 == 0xfffffffc.toInt()) {
      TabBean(
        id = id,
        roleName = roleName!!
      )
    } else {
      val localConstructor: Constructor<TabBean> = this.constructorRef ?:
          TabBean::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          id,
          roleName,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, bean: TabBean?) {
    if (bean == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // A null id goes through the nullable adapter and does not raise an error.
    nullableIntAdapter.toJson(writer, bean.id)
    writer.name("role_name")
    stringAdapter.toJson(writer, bean.roleName)
    writer.endObject()
  }
}
