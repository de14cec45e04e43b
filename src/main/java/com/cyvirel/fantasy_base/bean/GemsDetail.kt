/*
 * Moshi maps each snake_case JSON key onto a field, and a missing key falls back to that field's
 * default. The class also implements Parcelable by hand, so instances can travel through Android
 * Parcels. writeToParcel and Creator.createFromParcel must keep the same field order and types,
 * because a Parcel is read back purely by position.
 */
package com.cyvirel.fantasy_base.bean

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 宝石详情数据类
 *
 * @property id 宝石ID，默认为0
 * @property name 宝石名称，默认为空字符串
 * @property type 宝石类型，默认为0
 * @property price 宝石价格，默认为0.0
 * @property oldPrice 原价价格，默认为0.0
 * @property point 宝石数量，默认为0
 * @property attrInfo 属性信息，默认为空字符串
 * @property status 状态，默认为0
 * @property createTime 创建时间，默认为空字符串
 * @property updateTime 更新时间，默认为空字符串
 * @property appleId 苹果id
 */
@JsonClass(generateAdapter = true)
data class GemsDetail(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "type") val type: Int = 0,
    @Json(name = "price") val price: Double = 0.0,
    @Json(name = "old_price") val oldPrice: Double = 0.0,
    @Json(name = "point") val point: Int = 0,
    @Json(name = "attr_info") val attrInfo: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "c_time") val createTime: String = "",
    @Json(name = "u_time") val updateTime: String = "",
    @Json(name = "apple_id") val appleId: String = ""
) : Parcelable {

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes all eleven properties in constructor order. A new property must be added here and in
     * createFromParcel at the same position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeInt(type)
        out.writeDouble(price)
        out.writeDouble(oldPrice)
        out.writeInt(point)
        out.writeString(attrInfo)
        out.writeInt(status)
        out.writeString(createTime)
        out.writeString(updateTime)
        out.writeString(appleId)
    }

    class Creator : Parcelable.Creator<GemsDetail> {
        /**
         * Reads in exactly the order writeToParcel wrote. The !! calls hold because the String
         * properties are non-null, so null is never written.
         */
        override fun createFromParcel(parcel: Parcel): GemsDetail {
            return GemsDetail(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<GemsDetail?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GemsDetail> = Creator()
    }
}
