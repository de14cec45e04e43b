/*
 * Holds an item's ids, strings and chat records, read from JSON by key through Moshi and passed
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * handle the fields in exactly the same order, with the chat records written as a count followed
 * by each record.
 */
package com.cyvirel.fantasy_base.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MomentItem(
    @Json(name = "card_id") val cardId: Int = 0,
    @Json(name = "img_url") val imgUrl: String = "",
    @Json(name = "role_id") val roleId: Int = 0,
    @Json(name = "type") val type: Int = 0,
    @Json(name = "role_name") val name: String = "",
    @Json(name = "num") val cardNum: Int = 0,  // 卡牌数
    @Json(name = "chat_rec") val chatRec: List<ChatRec> = emptyList(),
    @Json(name = "style") val style: String = "",
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(cardId)
        out.writeString(imgUrl)
        out.writeInt(roleId)
        out.writeInt(type)
        out.writeString(name)
        out.writeInt(cardNum)

        // The list length goes first so createFromParcel knows how many ChatRec entries to read
        // back; an empty list writes just 0 and reads back as an empty list.
        out.writeInt(chatRec.size)
        for (c in chatRec) {
            c.writeToParcel(out, flags)
        }
        out.writeString(style)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MomentItem> {
        override fun createFromParcel(input: Parcel): MomentItem {
            val id = input.readInt()
            val url = input.readString()
            val role = input.readInt()
            val type = input.readInt()
            val roleName = input.readString()
            val num = input.readInt()
            val count = input.readInt()
            val list = ArrayList<ChatRec>(count)
            repeat(count) {
                list.add(ChatRec.CREATOR.createFromParcel(input))
            }
            val style = input.readString()
            // The three strings were written from non-null properties, so the !! checks hold for
            // any parcel produced by writeToParcel.
            return MomentItem(id, url!!, role, type, roleName!!, num, list, style!!)
        }

        override fun newArray(size: Int): Array<MomentItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MomentItem> = Creator()
    }
}
