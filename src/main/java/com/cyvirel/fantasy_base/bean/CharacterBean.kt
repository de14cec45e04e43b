/*
 * Maps a character record parsed from JSON by Moshi into a CharacterProfile and writes it to local
 * storage. insertOrUpdateProfile asks CharacterCacheService whether the id is known. If it is not,
 * the whole profile built by asProfile goes to the database DAO. If it is, the cached entry's
 * fields are overwritten in place. Both paths flatten the nested avatar, user and tag data the
 * same way.
 */
package com.cyvirel.fantasy_base.bean

import app.character.cache.CharacterCacheService
import com.cyvirel.fantasy_base.dao.character.CharacterDatabase
import com.cyvirel.fantasy_base.dao.character.CharacterProfile
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so a key missing from the JSON keeps that default. isCollect is a
 * var, so it can change after parsing.
 */
@JsonClass(generateAdapter = true)
data class CharacterBean(
  @Json(name = "avatar")
  val avatar: Map<String, String> = emptyMap(),
  @Json(name = "avatar_detail")
  val avatarDetail: String = "",
  @Json(name = "background_img")
  val backgroundImg: String = "",
  @Json(name = "card_num")
  val cardNum: Int = 0,
  @Json(name = "collect_num")
  val collectNum: Int = 0,
  @Json(name = "cover_image")
  val coverImage: Map<String, String> = emptyMap(),
  @Json(name = "first_message")
  val firstMessage: String = "",
  @Json(name = "gender")
  val gender: Int = 0,
  @Json(name = "id")
  val id: Int = 0,
  @Json(name = "intimacy_value")
  val intimacyValue: Int = 0,
  @Json(name = "is_collect")
  var isCollect: Boolean = false,
  @Json(name = "is_vip")
  val isVip: Int = 0,
  @Json(name = "name")
  val name: String = "",
  @Json(name = "personality")
  val personality: String = "",
  @Json(name = "point")
  val point: Int = 0,
  @Json(name = "role_id")
  val roleId: Int = 0,
  @Json(name = "scenario")
  val scenario: String = "",
  @Json(name = "show_id")
  val showId: String = "",
  @Json(name = "tag_list")
  val roleTag: List<Map<String, String>> = emptyList(),
  @Json(name = "type")
  val type: Int = 0,
  @Json(name = "user_id")
  val userId: Int = 0,
  @Json(name = "user_info")
  val userInfo: Map<String, String> = emptyMap()
) {

  /**
   * Arguments are positional and must follow CharacterProfile's constructor order. id is passed
   * twice, as the string key and as the int. Tags are joined with the default ", ", so tags "a"
   * and "b" give "a, b".
   */
  private fun asProfile(): CharacterProfile = CharacterProfile(
    id.toString(),
    avatar["url"] ?: "",
    id,
    intimacyValue,
    false,
    scenario,
    name,
    cardNum,
    personality,
    point,
    gender,
    if (isCollect) 1 else 0,
    collectNum,
    backgroundImg,
    userName = userInfo["name"] ?: "",
    userId = userInfo["id"]?.toInt() ?: 0,
    roleTag = roleTag.joinToString { t -> t["tag_name"] ?: "" }
  )

  // Inserts a new profile, or updates the stored one when the character is already known.
  suspend fun insertOrUpdateProfile() {
    // The cache lookup alone decides whether this inserts or updates.
    if (!CharacterCacheService.isCached(id)) {
      CharacterDatabase.database.
      characterDao().insert(asProfile())
    } else {
      // This path leaves the string key and the fifth constructor value untouched.
      CharacterCacheService.updateCharacter(id) {
        avatar = this@CharacterBean.avatar["url"
        ] ?: ""
        intimacyValue = this@CharacterBean.intimacyValue
        scenario = this@CharacterBean.scenario
        name = this@CharacterBean.name
        cardNum = this@CharacterBean.cardNum
        personality = this@CharacterBean.personality
        point = this@CharacterBean.point
        gender = this@CharacterBean.gender
        isCollect = if (this@CharacterBean.isCollect) 1 else 0
        collectNum = this@CharacterBean.collectNum
        background = this@CharacterBean.backgroundImg
        userName = this@CharacterBean.userInfo["name"] ?: ""
        // toInt throws NumberFormatException if the user id is not numeric.
        userId = this@CharacterBean.userInfo["id"]?.toInt() ?: 0
        roleTag = this@CharacterBean.roleTag.joinToString { t -> t["tag_name"] ?: "" }
      }
    }
  }

}
