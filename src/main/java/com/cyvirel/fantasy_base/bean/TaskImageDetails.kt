package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * When aws_result is absent, awsResult defaults to an empty list. An explicit null throws.
 */
@JsonClass(generateAdapter = true)
data class TaskImageDetails(
    @Json(name = "aws_result") // 提示 Moshi 如何映射 JSON 字段名
    val awsResult: List<String> = emptyList()
)
