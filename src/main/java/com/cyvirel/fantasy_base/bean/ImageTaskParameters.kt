/*
 * Holds fourteen named lists of string tags for an image task, each mapped to a snake_case JSON
 * key. Moshi reads and writes it as JSON, toMap gives the same key-to-list pairs, and the
 * Parcelable members carry it between Android components. Writing and reading a parcel both walk
 * the fields in constructor order.
 */
package com.cyvirel.fantasy_base.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageTaskParameters(
    @Json(name = "type_hair_style") val hairStyles: List<String> = emptyList(),
    @Json(name = "type_hair_color") val hairColors: List<String> = emptyList(),
    @Json(name = "type_face") val faceTypes: List<String> = emptyList(),
    @Json(name = "type_specie") val species: List<String> = emptyList(),
    @Json(name = "type_figure") val bodyFigures: List<String> = emptyList(),
    @Json(name = "type_breast") val breastTypes: List<String> = emptyList(),
    @Json(name = "type_skin") val skinColors: List<String> = emptyList(),
    @Json(name = "type_descent") val descentTypes: List<String> = emptyList(),
    @Json(name = "type_action") val actionTypes: List<String> = emptyList(),
    @Json(name = "type_clothes") val clothingStyles: List<String> = emptyList(),
    @Json(name = "type_scenes") val sceneTypes: List<String> = emptyList(),
    @Json(name = "type_angle") val angleTypes: List<String> = emptyList(),
    @Json(name = "type_distance") val distanceTypes: List<String> = emptyList(),
    @Json(name = "type_sexual_positions") val sexualPositions: List<String> = emptyList()
) : Parcelable {
    fun toMap(): Map<String, List<String>> {
        // mapOf keeps insertion order, so iteration follows the field order below.
        return mapOf(
            "type_hair_style" to hairStyles,
            "type_hair_color" to hairColors,
            "type_face" to faceTypes,
            "type_specie" to species,
            "type_figure" to bodyFigures,
            "type_breast" to breastTypes,
            "type_skin" to skinColors,
            "type_descent" to descentTypes,
            "type_action" to actionTypes,
            "type_clothes" to clothingStyles,
            "type_scenes" to sceneTypes,
            "type_angle" to angleTypes,
            "type_distance" to distanceTypes,
            "type_sexual_positions" to sexualPositions
        )
    }
    // 反序列化
    companion object CREATOR : Parcelable.Creator<ImageTaskParameters> {
        /**
         * Arguments are positional and no defaults apply, so the nth list read fills the nth
         * constructor parameter; this only works while writeToParcel writes the lists in that same
         * order.
         */
        override fun createFromParcel(parcel: Parcel) = ImageTaskParameters(
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList()
        )

        /**
         * The framework fills the array returned here itself, so it starts with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<ImageTaskParameters>(size)
    }
    // 序列化
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // This write order must match the constructor order read back in createFromParcel;
        // swapping two lines would silently put values in the wrong fields.
        writeStringList(hairStyles)
        writeStringList(hairColors)
        writeStringList(faceTypes)
        writeStringList(species)
        writeStringList(bodyFigures)
        writeStringList(breastTypes)
        writeStringList(skinColors)
        writeStringList(descentTypes)
        writeStringList(actionTypes)
        writeStringList(clothingStyles)
        writeStringList(sceneTypes)
        writeStringList(angleTypes)
        writeStringList(distanceTypes)
        writeStringList(sexualPositions)
    }
    // 描述
    override fun describeContents() = 0
}
