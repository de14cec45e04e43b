/*
 * Holds a content string, an id and a qa_type that Moshi parses, with defaults of empty strings
 * and 1. It is parceled as two strings followed by an int, in that order.
 */
package com.cyvirel.fantasy_base.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatRec(
    @Json(name="content") val content:String= "",
    @Json(name="id") val id:String = "",
    @Json(name="qa_type") val qaType:Int = 1,
):Parcelable{
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(content)
        writeString(id)
        writeInt(qaType)
    }
    override fun describeContents(): Int { return 0 }
    class Creator : Parcelable.Creator<ChatRec> {
        override fun createFromParcel(parcel: Parcel): ChatRec {
            // The !! assertions throw if a parcel holds null for content or id. writeToParcel only
            // writes these non-null properties, so a parcel it produced reads back intact.
            return ChatRec(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ChatRec?> {
            return arrayOfNulls(size)
        }
    }
    companion object{
        /**
         * Exposes CREATOR as a static field, which Android looks up when it rebuilds a ChatRec
         * from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChatRec> = Creator()
    }
}
