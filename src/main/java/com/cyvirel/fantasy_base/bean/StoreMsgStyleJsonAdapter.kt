/*
 * Converts between JSON objects with the keys "role" and "user" and StoreMsgStyle, handing each
 * nested object to an adapter obtained from the Moshi instance. fromJson clears one mask bit for
 * each key it reads. If both were read it builds the object directly; otherwise it calls a cached
 * constructor that supplies default instances for the missing fields. toJson writes both keys
 * through the same nested adapters.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoreMsgStyleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StoreMsgStyle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("role", "user")

  private val roleMsgStyleAdapter: JsonAdapter<RoleMsgStyle> =
      moshi.adapter<RoleMsgStyle>(RoleMsgStyle::class.java, emptySet(), "role")

  private val userMsgStyleAdapter: JsonAdapter<UserMsgStyle> =
      moshi.adapter<UserMsgStyle>(UserMsgStyle::class.java, emptySet(), "user")

  @Volatile
  private var constructorRef: Constructor<StoreMsgStyle>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(${"StoreMsgStyle"})"

  public override fun fromJson(reader: JsonReader): StoreMsgStyle {
    // These stay null only for keys absent from the JSON, and the defaults path replaces them.
    var role: RoleMsgStyle? = null
    var user: UserMsgStyle? = null
    // Each cleared bit marks a property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws instead of using the default RoleMsgStyle().
          role = roleMsgStyleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          user = userMsgStyleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user",
              reader)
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
    // Example: JSON holding only "user" clears bit 1 and leaves the mask at 0xfffffffd. That
    // differs from 0xfffffffc, so role comes from its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return StoreMsgStyle(
          role = role as RoleMsgStyle,
          user = user as UserMsgStyle
      )
    } else {
      // Missing properties take their default values through the synthetic constructor
      val localConstructor: Constructor<StoreMsgStyle> = this.constructorRef
          ?: StoreMsgStyle::class.java.getDeclaredConstructor(RoleMsgStyle::class.java,
              UserMsgStyle::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          role,
          user,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws; callers needing nulls wrap the adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: StoreMsgStyle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("role")
    roleMsgStyleAdapter.toJson(writer, value_.role)
    writer.name("user")
    userMsgStyleAdapter.toJson(writer, value_.user)
    writer.endObject()
  }
}
