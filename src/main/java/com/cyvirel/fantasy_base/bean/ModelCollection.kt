package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 模型集合：写实模型列表（"real"）与动画模型列表（"cartoon"）
 */
@JsonClass(generateAdapter = true)
data class ModelCollection(
    @Json(name = "real") val realisticModels: List<GenerationModel> = emptyList(),
    @Json(name = "cartoon") val animatedModels: List<GenerationModel> = emptyList()
)
