/*
 * Holds a creation price, defaulting to 0, with model and parameter collections read from cost,
 * model_list and param_list.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class  CreatorImgData(
        @Json(name = "cost") val creationPrice: Int = 0, // 定价
        @Json(name = "model_list") val modelCollection: ModelCollection, // 模型集合
        @Json(name = "param_list") val parameterCollection: ParameterCollection // 参数字集合
)
