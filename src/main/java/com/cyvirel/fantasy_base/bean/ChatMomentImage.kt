/*
 * Holds one image entry with its detail text, ids, type and two URLs, read from JSON by Moshi
 * under snake_case keys and passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must use the same field order: one string, then three nullable ints
 * each written as a presence flag followed by its value, then two strings.
 */
package com.cyvirel.fantasy_base.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatMomentImage(
    /**
     * 图片的详细描述
     */
    @Json(name = "img_detail")
    var imgDetail: String? = "",

    /**
     * 图片的唯一标识符
     */
    @Json(name = "img_id")
    var imgId: Int? = 0,

    /**
     * 关联的任务ID
     */
    @Json(name = "task_id")
    var taskId: Int? = 0,

    /**
     * 图片类型
     */
    @Json(name = "type")
    var type: Int? = 0,

    /**
     * 图片的URL地址
     */
    @Json(name = "url")
    var url: String? = "",

    /**
     * 完整的URL路径
     */
    @Json(name = "whole_url")
    var wholeUrl: String? = ""
) : Parcelable{
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(imgDetail)
       // Each nullable Int is written as flag 1 plus the value, or as flag 0 alone when it is
       // null. createFromParcel reads the flag first, so a null imgId comes back as null rather
       // than 0.
       imgId?.let{
           writeInt(1)
           writeInt(it)
       }?:run {
           writeInt(0)
       }
        taskId?.let {
            writeInt(1)
            writeInt(it)
        }?:run {
            writeInt(0)
        }
        type?.let {
            writeInt(1)
            writeInt(it)
        }?:run {
            writeInt(0)
        }
        writeString(url)
        writeString(wholeUrl)
    }

    override fun describeContents(): Int { return 0 }

    class Creator : Parcelable.Creator<ChatMomentImage> {
        /**
         * Arguments are read in exactly the order writeToParcel wrote them; reordering either side
         * shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): ChatMomentImage = ChatMomentImage(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ChatMomentImage?> = arrayOfNulls(size)
    }

    companion object{

        @JvmField
        val CREATOR: Parcelable.Creator<ChatMomentImage> = Creator()
    }
}
