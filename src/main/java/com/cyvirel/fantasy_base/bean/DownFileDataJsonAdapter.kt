/*
 * Converts a DownFileData to and from a flat JSON object with nine snake_case keys. All string
 * properties share one string adapter, and id and status share one int adapter. fromJson clears
 * one mask bit per key it reads. When every key was read, it calls the plain constructor;
 * otherwise it calls a cached reflective constructor that takes the mask and fills each unread
 * property with its default. toJson writes every property back under the same keys.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class DownFileDataJsonAdapter(moshi: Moshi) : JsonAdapter<DownFileData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("c_time", "id", "result_url",
      "role_id", "status", "u_time", "user_id", "avatar", "role_name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "cTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<DownFileData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DownFileData)"

  override fun fromJson(reader: JsonReader): DownFileData {
    var cTime: String? = null
    // id and status start at 0 rather than null because, when a key is missing, the value is still
    // passed to a primitive int parameter, and reflection cannot unbox null; the set mask bit
    // makes the constructor ignore it.
    var id: Int? = 0
    var resultUrl: String? = null
    var roleId: String? = null
    var status: Int? = 0
    var uTime: String? = null
    var userId: String? = null
    var avatar: String? = null
    var roleName: String? = null
    // Bits 0x1 through 0x100 follow the order of options, one per property. Each bit is cleared
    // once its key has been read, and a repeated key simply overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index within options, so these branch numbers must stay in
      // step with that list.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue() 
        }
        0 -> {
          cTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cTime", "c_time",
              reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // A JSON null for a key that is present throws rather than taking the default.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          resultUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultUrl",
              "result_url", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          roleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleId", "role_id",
              reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          uTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uTime", "u_time",
              reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
              reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar",
              reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          roleName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleName",
              "role_name", reader)
          mask0 = mask0 and 0x100.inv()
        }
        else -> {

        }
      }
    }
    reader.endObject()
    // All nine bits cleared leaves 0xfffffe00. JSON without avatar leaves 0x80 set (0xfffffe80),
    // so the second path runs and avatar becomes an empty string.
    if (mask0 == 0xfffffe00.toInt()) {

      return DownFileData(
        cTime = cTime!!,
        id = id!!,
        resultUrl = resultUrl!!,
        roleId = roleId!!,
        status = status!!,
        uTime = uTime!!,
        userId = userId!!,
        avatar = avatar!!,
        roleName = roleName!!
      )
    } else {
      // The parameter types are the nine properties in declaration order, then the int mask and
      // the marker. The lookup is cached in constructorRef, which is volatile so that other
      // threads see the stored value.
      val localConstructor: Constructor<DownFileData> = this.constructorRef ?:
          DownFileData::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java , String::class.java,String::class.java,
              Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          cTime,
          id,
          resultUrl,
          roleId,
          status,
          uTime,
          userId,
          avatar,
          roleName,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DownFileData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine keys are written every time under the names options reads, so the written JSON
    // reads back with no defaults applied.
    writer.beginObject()
    writer.name("c_time")
    stringAdapter.toJson(writer, value_.cTime)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("result_url")
    stringAdapter.toJson(writer, value_.resultUrl)
    writer.name("role_id")
    stringAdapter.toJson(writer, value_.roleId)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("u_time")
    stringAdapter.toJson(writer, value_.uTime)
    writer.name("user_id")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("role_name")
    stringAdapter.toJson(writer, value_.roleName)
    writer.endObject()
  }
}
