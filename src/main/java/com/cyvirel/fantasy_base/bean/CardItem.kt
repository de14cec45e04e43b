/*
 * Makes a card record decodable from JSON through the Moshi-generated adapter and passable between
 * Android components as a Parcelable. writeToParcel and the nested Creator must read and write the
 * same five values in the same order, and CREATOR is the entry point the platform uses to rebuild
 * instances.
 */
package com.cyvirel.fantasy_base.bean

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardItem(
    @Json(name = "card_url")
    val cardUrl: String = "",
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "intimacy_value")
    val intimacyValue: Int = 0,
    @Json(name = "is_unlock")
    var isUnlock: Boolean = false,
    @Json(name = "point")
    val point: Int = 0
) : Parcelable {

    /**
     * Fields are written in constructor order so createFromParcel can read them back by position;
     * changing the order here without changing it there corrupts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cardUrl)
        out.writeInt(id)
        out.writeInt(intimacyValue)
        // Parcel has no plain boolean writer here, so true becomes 1 and false 0, decoded with !=
        // 0.
        out.writeInt(if(isUnlock) 1 else 0)
        out.writeInt(point)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<CardItem> {
        override fun createFromParcel(parcel: Parcel): CardItem {
            // The readString result is forced non-null, so a parcel holding a null string throws
            // here.
            return CardItem(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CardItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where the Parcelable mechanism
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CardItem> = Creator()
    }
}
