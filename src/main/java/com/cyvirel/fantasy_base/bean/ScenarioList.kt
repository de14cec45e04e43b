/*
 * Holds one scenario entry that Moshi decodes from JSON and that Android components pass around as
 * a Parcelable. Each nullable Int goes into the Parcel as a presence flag followed by the value.
 * createFromParcel must read the fields back in the same order they were written, so change it
 * together with writeToParcel.
 */
package com.cyvirel.fantasy_base.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScenarioList(
    @Json(name = "first_message") val firstMessage: String? = "",
    @Json(name = "id") val id: Int? = 0,
    @Json(name = "is_unlock") var isUnLock: Boolean = false,//false-未解锁，true-已解锁
    @Json(name = "point") val point: Int? = 0,
    @Json(name = "role_id") val roleId: String? = "",
    @Json(name = "scenario") val scenario: String? = "",
    @Json(name = "sort") val sort: Int? = 0,
    @Json(name = "type") val type: Int? = 0
): Parcelable {
    /**
     * Falls back to firstMessage when scenario is null, empty or only whitespace, then trims the
     * result; for example, scenario "  " with firstMessage " hi " gives "hi", and both null give
     * an empty string.
     */
    fun getFinalScenario(): String {
        return (scenario?.takeIf { it.isNotBlank() } ?: firstMessage.orEmpty()).trim()
    }

    // 实现 writeToParcel 方法，按顺序写入对象的数据到 Parcel 对象中
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstMessage)
        // A 0 flag marks null and no value follows; otherwise a 1 flag comes first and then the
        // value, matching the readInt checks in createFromParcel.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeInt(if (isUnLock) 1 else 0)
        if (point == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(point)
        }
        parcel.writeString(roleId)
        parcel.writeString(scenario)
        if (sort == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sort)
        }
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
    }

    // 实现 describeContents 方法，通常返回 0
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android reads the creator through a static CREATOR field, which this companion's name
     * supplies.
     */
    companion object CREATOR : Parcelable.Creator<ScenarioList> {
        // 实现 createFromParcel 方法，从 Parcel 对象中读取数据来创建一个新的 ScenarioList 对象
        override fun createFromParcel(parcel: Parcel): ScenarioList {
            // Kotlin evaluates these arguments left to right, so each readInt and readString
            // consumes the Parcel in exactly the order writeToParcel wrote it.
            return ScenarioList(
                parcel.readString(), // firstMessage
                if (parcel.readInt() == 0) null else parcel.readInt(), // id
                parcel.readInt() != 0, // isUnLock
                if (parcel.readInt() == 0) null else parcel.readInt(), // point
                parcel.readString(), // roleId
                parcel.readString(), // scenario
                if (parcel.readInt() == 0) null else parcel.readInt(), // sort
                if (parcel.readInt() == 0) null else parcel.readInt() // type
            )
        }

        // 实现 newArray 方法，返回指定大小的 ScenarioList 对象数组
        override fun newArray(size: Int): Array<ScenarioList?> {
            return arrayOfNulls(size)
        }
    }
}
