/*
 * Holds one character record read from JSON through a Moshi-generated adapter, and converts it
 * into a RoleBean. The conversion turns integer flags into booleans, splits the comma-separated
 * tags, puts the current scenario first in the scenario list, and parses the creation time string
 * into epoch milliseconds.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Every property has a default, so a key missing from the JSON yields an empty string, zero or
 * empty collection.
 */
@JsonClass(generateAdapter = true)
data class CharacterHistory(
    @Json(name = "avatar")
    val avatar: String = "",

    @Json(name = "card_num")
    val cardNum: Int = 0,

    @Json(name = "collect_num")
    val collectNum: Int = 0,

    @Json(name = "bot_id")
    val botId: Int = 0,

    @Json(name = "bot_name")
    val botName: String = "",

    @Json(name = "c_time")
    val cTime: String = "",

    @Json(name = "category")
    val category: Int = 0,

    @Json(name = "chat_example")
    val chatExample: String = "",

    @Json(name = "description")
    val description: String = "",

    @Json(name = "first_message")
    val firstMessage: String = "",

    @Json(name = "gender")
    val gender: Int = 0,

    @Json(name = "id")
    val id: Int = 0,

    @Json(name = "name")
    val name: String = "",

    @Json(name = "personality")
    val personality: String = "",

    @Json(name = "privacy")
    val privacy: Int = 0,

    @Json(name = "reject_msg")
    val rejectMsg: String = "",

    @Json(name = "scenario")
    val scenario: String = "",

    @Json(name = "status")
    val status: Int = 0,

    @Json(name = "type")
    val type: Int = 0,

    @Json(name = "scenario_list")
    var scenarioList: List<ScenarioItem> = listOf(),

    @Json(name = "search_tag")
    val searchTag: String = "",

    @Json(name = "cover_image")
    val coverImage: Map<String, String> = mapOf()

) {
    /**
     * nsfw is true only when type is 1, and public only when privacy is 1. An empty searchTag
     * gives an empty list instead of one blank keyword, while "a,b" gives ["a", "b"] with no
     * trimming.
     */
    fun asNew(): RoleBean {
        // The current scenario goes first, ahead of the stored scenario list
        val newScenarioList = scenarioList.toMutableList().also {
            // Inserting into the copy leaves this object's scenarioList unchanged, and the
            // inserted item gets -1 for both of its integer fields.
            it.add(0, ScenarioItem(firstMessage, scenario, -1, -1))
        }
        // id fills both id and createId.
        return RoleBean(
            id = id,
            nickName = name,
            avatar = avatar,
            gender = gender,
            nsfw = type == 1,
            `public` = privacy == 1,
            category = category,
            introduction = personality,
            keywords = if (searchTag.isEmpty()) emptyList() else searchTag.split(","),
            description = description,
            scenario = scenario,
            firstMessage = firstMessage,
            chatExample = chatExample,
            createId = id,
            botId = botId,
            status = status,
            scenarioList = newScenarioList,
            statusReply = rejectMsg,
            createTime = kotlin.runCatching {
                // The time is read in the default time zone. A blank or non-matching cTime makes
                // parse throw, which runCatching turns into the current time.
                SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault()
                ).parse(cTime)?.time ?: System.currentTimeMillis()
            }.getOrElse { System.currentTimeMillis() },
        )
    }
}
