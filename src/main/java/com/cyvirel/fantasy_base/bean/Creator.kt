/*
 * Creator profile read from head_img, name and bot_count, each with an empty or zero default.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Creator(

	@Json(name="head_img")
	val headImg: String = "",

	@Json(name="name")
	val name: String = "",

	@Json(name="bot_count")
	val botCount: Int = 0
)
