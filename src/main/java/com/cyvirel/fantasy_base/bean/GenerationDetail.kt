/*
 * Holds one generation parameter read from JSON: its id, code, title, type, flags and three lists
 * of ParameterValue choices. It also keeps UI-only state that Moshi neither reads nor writes.
 * Selection limits come from the is_mul and max_selected flags, and resetSelection clears the
 * choice flags on every list.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerationDetail(
    @Json(name = "id") val detailId:Int=0,
    @Json(name = "code") val detailCode:String="",
    @Json(name = "name_en") val detailTitle:String="",
    @Json(name = "type") val detailCategoryType:Int=0,
    @Json(name = "status") val detailState:Int=0,
    @Json(name = "is_mul") val isMultipleSelectionAllowed:Int=0,
    @Json(name = "is_require") val isRequired:Int=0,
    @Json(name = "max_selected") val maxSelectionOptions:Int=0,
    @Json(name = "value") val detailContentList:List<ParameterValue> = emptyList(),
    @Json(name = "nsfw_on") val nsfwEnabledValues:List<ParameterValue> = emptyList(),
    @Json(name = "nsfw_off") val nsfwDisabledValues:List<ParameterValue> = emptyList()
){
    /**
     * Body properties are outside data-class equals, hashCode and copy, so a copy starts expanded
     * with an empty selection.
     */
    @Json(ignore = true) var isDetailExpanded:Boolean = true//是否展开,默认展开
    @Json(ignore = true) var selectedParameterValues: MutableList<ParameterValue> = arrayListOf()//当前选择的所有数据

    /**
     * A single-select entry is capped at 1 whatever max_selected says; with is_mul 1 and
     * max_selected 3, up to 3 values are allowed.
     */
    fun getMaxSelectedValues():Int = if (isMultipleSelectionAllowed==0) 1
    else maxSelectionOptions//是否可以多选,0:单选 1:多选

    /**
     * Only the per-value flags are cleared; selectedParameterValues keeps its contents.
     */
    fun resetSelection() {
        nsfwEnabledValues.forEach { it.isValueSelected = false }
        nsfwDisabledValues.forEach { it.isValueSelected = false }
        detailContentList.forEach { it.isValueSelected = false }
    }
}
