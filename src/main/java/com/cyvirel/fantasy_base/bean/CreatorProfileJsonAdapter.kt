/*
 * Converts a CreatorProfile to and from a JSON object with the keys role_list and user_info,
 * handing each value to a Moshi adapter for its own type. fromJson records in a bit mask which
 * keys it has read. If both keys were read, it calls the plain constructor. If either is missing,
 * it calls a reflectively found constructor that fills the missing properties from their defaults.
 * toJson always writes both keys.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class CreatorProfileJsonAdapter(moshi: Moshi) : JsonAdapter<CreatorProfile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("role_list", "user_info")

  private val listOfCreatorCharacterAdapter: JsonAdapter<List<CreatorCharacter>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CreatorCharacter::class.java),
      emptySet(), "roleList")

  private val creatorAdapter: JsonAdapter<Creator> = moshi.adapter(Creator::class.java,
      emptySet(), "userInfo")

  @Volatile
  private var constructorRef: Constructor<CreatorProfile>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CreatorProfile)"

  override fun fromJson(reader: JsonReader): CreatorProfile {
    var roleList: List<CreatorCharacter>? = null
    var userInfo: Creator? = null
    // Each bit still set marks a property not yet read: bit 0 is roleList and bit 1 is userInfo.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // A key that is not in options is dropped together with its whole value.
          reader.skipName()
          reader.skipValue() 
        }
        0 -> {
          // A JSON null for a key that is present throws an error naming the property and the key;
          // it does not fall back to a default.
          roleList = listOfCreatorCharacterAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("roleList", "role_list", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          userInfo = creatorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userInfo",
              "user_info", reader)
          mask0 = mask0 and 0x2.inv()
        }
        else -> {

        }
      }
    }
    reader.endObject()
    // Both bits cleared gives 0xfffffffc, so the non-null assertions below hold; with only
    // user_info present the mask is 0xfffffffd and the other path runs.
    if (mask0 == 0xfffffffc.toInt()) {

      return CreatorProfile(
        roleList = roleList!!,
        userInfo = userInfo!!
      )
    } else {
      // Set bits in the mask tell this constructor which parameters take their defaults, so the
      // nulls passed for them are ignored.
      val localConstructor: Constructor<CreatorProfile> = this.constructorRef ?:
          CreatorProfile::class.java.getDeclaredConstructor(List::class.java, Creator::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          roleList,
          userInfo,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CreatorProfile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("role_list")
    listOfCreatorCharacterAdapter.toJson(writer, value_.roleList)
    writer.name("user_info")
    creatorAdapter.toJson(writer, value_.userInfo)
    writer.endObject()
  }
}
