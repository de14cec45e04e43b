/*
 * Carries two integers that Moshi reads from the surplus and task_id keys. A key missing from the
 * JSON leaves that field at its default of 0.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatMomentResponse(

    /**
     * 剩余的次数或配额
     */
    @Json(name = "surplus")
    var surplus: Int? = 0,

    /**
     * 任务ID
     */
    @Json(name = "task_id")
    var taskId: Int? = 0
)
