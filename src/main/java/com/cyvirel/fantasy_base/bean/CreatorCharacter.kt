/*
 * Holds one character's fields and maps snake_case JSON keys such as collect_num to camelCase
 * properties. cover_image is a string-to-string object, and every property has an empty or zero
 * default.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatorCharacter(

	@Json(name="id")
	val id: Int = 0,

	@Json(name="collect_num")
	val collectNum: Int = 0,

	@Json(name="cover_image")
	val coverImage: Map<String, String> = emptyMap(),

	@Json(name="personality")
	val personality: String = "",

	@Json(name="type")
	val type: Int = 0,

	@Json(name="gender")
	val gender: Int = 0,

	@Json(name="search_tag")
	val searchTag: String = "",

	@Json(name="name")
	val name: String = "",

	@Json(name="card_num")
	val cardNum: Int = 0
)
