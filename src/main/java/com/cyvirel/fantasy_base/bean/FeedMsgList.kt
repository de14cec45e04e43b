/*
 * Represents one feed message that is parsed from JSON and passed between Android components as a
 * Parcelable. formatMessageTime turns the stored time string into a short display label.
 * writeToParcel and Creator must move the ten fields in the same order and with the same types, so
 * that a round trip restores an equal object.
 */
package com.cyvirel.fantasy_base.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.SimpleDateFormat
import java.util.Locale

@JsonClass(generateAdapter = true)
data class FeedMsgList(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "image")
    val image: String = "",
    @Json(name = "content")
    val content: String = "",
    @Json(name = "detail")
    val reportContent: String = "",
    @Json(name = "c_time")
    val time: String = "",
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "report_id")
    val reportId: Int = 0
) : Parcelable {
    /**
     * A status of 1 counts as read; any other value, including the default 0, counts as unread.
     */
    val hasRead: Boolean
        get() = status == 1

    /**
     * 格式化消息时间
     */
    fun formatMessageTime(): String {
        // Any parse failure, including an empty or wrongly shaped time, throws inside runCatching
        // and makes the result an empty string.
        return runCatching {
            val formatFull = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val formatShort = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
            val formatTime = SimpleDateFormat("HH:mm", Locale.getDefault())
            // 尝试解析全日期时间格式
            val date = formatFull.parse(time)
            date?.time?.let { timestamp ->
                // 如果是今天，只显示时分
                if (DateUtils.isToday(timestamp)) {
                    formatTime.format(timestamp)
                } else {
                    formatShort.format(timestamp)
                }
            } ?: ""
        }.getOrDefault("")
    }

    /**
     * The order of writes must match the read order in Creator.createFromParcel exactly, since
     * Parcel values carry no names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(userId)
        parcel.writeInt(type)
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(content)
        parcel.writeString(reportContent)
        parcel.writeString(time)
        parcel.writeInt(status)
        parcel.writeInt(reportId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FeedMsgList> {
        override fun createFromParcel(parcel: Parcel): FeedMsgList {
            // The non-null assertions hold for parcels written by writeToParcel, since every
            // String field written there is non-null.
            return FeedMsgList(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FeedMsgList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedMsgList> = Creator()
    }
}
