/*
 * Holds one tab entry, an optional numeric id and a role name, read from JSON.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TabBean(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "role_name")
    val roleName: String = "",
)
