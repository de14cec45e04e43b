/*
 * Holds the settings of one image task and moves them between two formats. Moshi maps the JSON
 * keys named in the @Json annotations onto the properties, while the Parcelable methods write and
 * read the same values to an Android Parcel by hand. The write and read paths must visit the
 * fields in the same order. At the end of each path, the nested parameters object is written or
 * read by its own code.
 */
package com.cyvirel.fantasy_base.bean

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageTaskDetails(
    @Json(name = "model")
    val modelName: String = "",        //模型名称
    @Json(name = "style")
    val styleAttributes: Map<String, String> = emptyMap(),  //风格属性
    @Json(name = "gender")
    val genderType: Int = 2,      //性别
    @Json(name = "age")
    val personAge: String = "",      //年龄
    @Json(name = "height")
    val personHeight: String = "",        //人物身高
    @Json(name = "workflow_type")
    val workflowCategory: String = "",    //工作流分类
    @Json(name = "is_nsfw")
    val nsfwFlag: String = "",     //是否需要nsfw
    @Json(name = "text_input")
    val userInputText: String = "",      //文本输入值
    @Json(name = "param")
    val detailParams: ImageTaskParameters = ImageTaskParameters() //其它具体参数
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Field order here is the wire format: createFromParcel reads the values back in exactly this
     * order, so adding or moving a field means changing both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(modelName)
        // The map goes out as its entry count followed by key, value pairs; for example, {a=1} is
        // written as 1, "a", "1".
        out.writeInt(styleAttributes.size)
        for ((key, value) in styleAttributes) {
            out.writeString(key)
            out.writeString(value)
        }
        out.writeInt(genderType)
        out.writeString(personAge)
        out.writeString(personHeight)
        out.writeString(workflowCategory)
        out.writeString(nsfwFlag)
        out.writeString(userInputText)
        // The nested parameters come last, so their bytes follow userInputText in the parcel.
        detailParams.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<ImageTaskDetails> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ImageTaskDetails {

            // 读取 modelName
            val modelName = parcel.readString()!!
            // 读取 styleAttributes（键值按读取原样放入）
            val size = parcel.readInt()
            // A LinkedHashMap keeps the pairs in the order they were written, and the count read
            // just before both sizes it and drives the loop.
            val styleAttributes = LinkedHashMap<String?, String?>(size).apply {
                repeat(size) {
                    val key = parcel.readString()
                    val value = parcel.readString()
                    put(key, value)
                }
            }
            val genderType = parcel.readInt()
            val personAge = parcel.readString()!!
            val personHeight = parcel.readString()!!
            val workflowCategory = parcel.readString()!!
            val nsfwFlag = parcel.readString()!!
            val userInputText = parcel.readString()!!
            // The nested parameters are read last, matching writeToParcel, and must consume
            // exactly what their own writeToParcel emitted, or nothing after them would line up.
            val detailParams = ImageTaskParameters.CREATOR.createFromParcel(parcel)
            return ImageTaskDetails(
                modelName = modelName,
                styleAttributes = styleAttributes as Map<String, String>,
                genderType = genderType,
                personAge = personAge,
                personHeight = personHeight,
                workflowCategory = workflowCategory,
                nsfwFlag = nsfwFlag,
                userInputText = userInputText,
                detailParams = detailParams
            )
        }

        override fun newArray(size: Int): Array<ImageTaskDetails?> {
            return arrayOfNulls(size)
        }
    }

}
