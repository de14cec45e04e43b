/*
 * Holds one chat-list entry decoded from JSON and writes it into the local character store as a
 * CharacterProfile. insertOrUpdateProfile is the only public entry point: it checks
 * CharacterCacheService for the id, then either inserts a freshly built profile through the
 * Room-style DAO or patches the cached one field by field. Both paths derive avatar, user and tag
 * values from the same raw maps and lists in the same way, so a change to one conversion has to be
 * repeated in the other.
 */
package com.cyvirel.fantasy_base.bean

import app.character.cache.CharacterCacheService
import com.cyvirel.fantasy_base.dao.character.CharacterDatabase
import com.cyvirel.fantasy_base.dao.character.CharacterProfile
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen fills any key absent from the JSON with the default shown here, but only
 * chatModel, userInfo and tagList are nullable, so an explicit JSON null for any other field fails
 * decoding.
 */
@JsonClass(generateAdapter = true)
data class ChatMsgListBean(
    @Json(name = "ai_type") val aiType: Int = 0,
    @Json(name = "app_id") val appId: Int = 0,
    @Json(name = "app_name") val appName: String = "",
    @Json(name = "avatar") val avatar: Map<String, String> = emptyMap(),
    @Json(name = "avatar_detail") val avatarDetail: String = "",
    @Json(name = "background_img") val backgroundImg: String = "",
    @Json(name = "bot_id") val botId: Int = 0,
    @Json(name = "brainwash_template_id") val brainwashTemplateId: Int = 0,
    @Json(name = "c_time") val cTime: String = "",
    @Json(name = "card_num") val cardNum: Int = 0,
    @Json(name = "category") val category: Int = 0,
    @Json(name = "chat_dec") val chatDec: String = "",
    @Json(name = "chat_example") val chatExample: String = "",
    @Json(name = "chat_gender") val chatGender: Int = 0,
    @Json(name = "chat_model") val chatModel: Map<String, String>? = emptyMap(),
    @Json(name = "chat_name") val chatName: String = "",
    @Json(name = "chat_num") val chatNum: Int = 0,
    @Json(name = "click_num") val clickNum: Int = 0,
    @Json(name = "collect_num") val collectNum: Int = 0,
    @Json(name = "cover_image") val coverImage: Map<String, String> = emptyMap(),
    @Json(name = "description") val description: String = "",
    @Json(name = "draft_id") val draftId: Int = 0,
    @Json(name = "first_message") val firstMessage: String = "",
    @Json(name = "gender") val gender: Int = 0,
    @Json(name = "id") val id: Int = 0,
    @Json(name = "intimacy_value") val intimacyValue: Int = 0,
    @Json(name = "is_collect") val isCollect: Boolean = false,
    @Json(name = "is_translate") val isTranslate: Int = 0,
    @Json(name = "is_vip") val isVip: Int = 0,
    @Json(name = "last_chat_id") val lastChatId: Int = 0,
    @Json(name = "last_reply") val lastReply: String = "",
    @Json(name = "last_reply_time") val lastReplyTime: String = "",
    @Json(name = "last_reply_time_int") val lastReplyTimeInt: Int = 0,
    @Json(name = "min_chat_num") val minChatNum: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "personality") val personality: String = "",
    @Json(name = "point") val point: Int = 0,
    @Json(name = "pro_point") val proPoint: Int = 0,
    @Json(name = "really_collect_num") val reallyCollectNum: Int = 0,
    @Json(name = "role") val role: String = "",
    @Json(name = "scenario") val scenario: String = "",
    @Json(name = "score") val score: Int = 0,
    @Json(name = "search_tag") val searchTag: String = "",
    @Json(name = "show_id") val showId: Int = 0,
    @Json(name = "sort") val sort: Int = 0,
    @Json(name = "star") val star: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "tag_id_string") val tagIdString: String = "",
    @Json(name = "type") val type: Int = 0,
    @Json(name = "u_time") val uTime: String = "",
    @Json(name = "unread_num") val unreadNum: Int = 0,
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "user_info") val userInfo: Map<String, String>? = emptyMap(),
    @Json(name = "tag_list") val tagList: List<Map<String, String>>? = emptyList()
) {
    // Builds a complete new profile for the insert path, with canGetImage fixed to false and
    // cacheId set to the numeric id as text.
    private fun asProfile(): CharacterProfile {
        val id = id.toString()
        // Only the "url" entry of the avatar map is kept, and a missing key gives an empty string.
        val avatar = avatar["url"] ?: ""
        val userName = userInfo?.getOrDefault("name", "") ?: ""
        // A user id that is missing or not numeric, such as "abc", falls back to 0, the same as
        // having no userInfo at all.
        val userId = userInfo?.getOrDefault("id", "0")?.toIntOrNull() ?: 0
        // joinToString uses ", " as its separator, so tags named "A" and "B" give "A, B", and an
        // entry without "tag_name" still adds an empty slot, as in "A, ".
        val tagString = tagList?.joinToString { it["tag_name"] ?: "" } ?: ""
        return CharacterProfile(
            cacheId = id,
            avatar = avatar,
            id = this.id,
            intimacyValue = intimacyValue,
            canGetImage = false,
            scenario = scenario,
            name = name,
            cardNum = cardNum,
            personality = personality,
            point = point,
            gender = gender,
            isCollect = if (isCollect) 1 else 0,
            collectNum = collectNum,
            background = backgroundImg,
            hasChatMode = !chatModel.isNullOrEmpty(),
            chatName = chatName,
            chatGender = chatGender,
            chatDec = chatDec,
            userName = userName,
            userId = userId,
            roleTag = tagString,
        )
    }

    // The update branch copies every value that asProfile sets except cacheId, id and canGetImage,
    // so those three keep whatever the cached profile already holds.
    suspend fun insertOrUpdateProfile() {
        // Which branch runs depends only on the cache check for this id. An id already in the
        // cache is never inserted again, even if it is missing from the database.
        if (!CharacterCacheService.isCached(id)) {
            CharacterDatabase.database.characterDao().insert(asProfile())
        } else {
            CharacterCacheService.updateCharacter(id) {
                avatar = this@ChatMsgListBean.avatar["url"] ?: ""
                intimacyValue = this@ChatMsgListBean.intimacyValue
                scenario = this@ChatMsgListBean.scenario
                name = this@ChatMsgListBean.name
                cardNum = this@ChatMsgListBean.cardNum
                personality = this@ChatMsgListBean.personality
                point = this@ChatMsgListBean.point
                gender = this@ChatMsgListBean.gender
                // The profile stores the collect flag as an Int, so true becomes 1 and false
                // becomes 0.
                isCollect = if (this@ChatMsgListBean.isCollect) 1 else 0
                collectNum = this@ChatMsgListBean.collectNum
                background = this@ChatMsgListBean.backgroundImg
                chatName = this@ChatMsgListBean.chatName
                chatGender = this@ChatMsgListBean.chatGender
                chatDec = this@ChatMsgListBean.chatDec
                // A chatModel that is null or has no entries both count as having no chat mode.
                hasChatMode = !this@ChatMsgListBean.chatModel.isNullOrEmpty()
                userName = this@ChatMsgListBean.userInfo?.getOrDefault("name", "") ?: ""
                // This uses the same fallback as asProfile: a missing or non-numeric "id" in
                // userInfo becomes 0.
                userId = this@ChatMsgListBean.userInfo?.getOrDefault("id", "0")?.toIntOrNull() ?: 0
                roleTag = this@ChatMsgListBean.tagList?.joinToString { it["tag_name"] ?: "" } ?: ""
            }
        }
    }
}
