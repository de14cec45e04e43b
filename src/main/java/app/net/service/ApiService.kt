/*
 * Declares the Retrofit endpoints for bots, cards, chats and scenarios, which ApiClient turns into
 * botApi. Every call is a suspending POST whose JSON body is a small map, mostly of Int values.
 * The Moshi converter decodes each reply into the declared return type. Endpoints declared as
 * returning Any still send the request, but callers get only an untyped value.
 */
package app.net.service

import com.cyvirel.fantasy_base.bean.Bot
import com.cyvirel.fantasy_base.bean.BotCardData
import com.cyvirel.fantasy_base.bean.BotDetailBean
import com.cyvirel.fantasy_base.bean.CharacterBean
import com.cyvirel.fantasy_base.bean.NewBotChat
import com.cyvirel.fantasy_base.bean.ScenarioResponse
import com.cyvirel.fantasy_base.bean.TabBean
import com.cyvirel.fantasy_base.dao.msg.LocaleMessage
import com.cyvirel.fantasy_base.net.ApiResp
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {

    @POST("bot/get_class_bot_list_v3")
    suspend fun getClassBotList(@Body params: Map<String, Int>): Map<String, MutableList<CharacterBean>>

    @POST("bot/role_class")
    suspend fun getRoleClass(@Body params: Map<String, Int>): List<TabBean>

    /**
     * The reply is decoded straight into a String-to-Int map, unlike buyCard, which keeps the
     * ApiResp wrapper.
     */
    @POST("bot/buy_all_card")
    suspend fun buyAllCard(@Body params: Map<String, Int>): Map<String, Int>

    /**
     * Like the other delete endpoints, the reply is decoded as Any, so callers get no typed
     * result.
     */
    @POST("bot/del_one_chat")
    suspend fun deleteChat(@Body params: Map<String, Int>): Any

    @POST("bot/del_all_chat")
    suspend fun deleteAllChats(@Body params: Map<String, Int>): Any

    @POST("bot/del_one")
    suspend fun deleteBot(@Body params: Map<String, Int>): Any

    @POST("u/del_user_card")
    suspend fun deleteUserCard(@Body params: Map<String, Int>): Any

    // Get bot detail
    @POST("bot/detail")
    suspend fun getBotDetail(@Body params: Map<String, Int>): Bot

    @POST("bot/hot_search")
    suspend fun getHotSearch(): Map<String, List<String>>

    @POST("bot/get_chat_image")
    suspend fun getChatImage(@Body params: Map<String, Int>): LocaleMessage

    @POST("bot/update_card")
    suspend fun updateCard(@Body params: Map<String, Int>): Any

    /**
     * Wrapped in ApiResp, so the caller sees the response envelope as well as the Int map.
     */
    @POST("bot/buy_card")
    suspend fun buyCard(@Body params: Map<String, Int>): ApiResp<Map<String, Int>>
    // Scenario list API
    @POST("bot/get_scenario_list")
    suspend fun getScenarioList(@Body params: Map<String, Int>): ScenarioResponse
    // Search bots; returns Map<String, List<CharacterBean>>
    @POST("bot/search")
    suspend fun searchBots(@Body params: Map<String, @JvmSuppressWildcards Any>): Map<String, List<CharacterBean>>

    // Cards: returns BotCardData
    @POST("bot/cards")
    suspend fun getBotCards(@Body params: Map<String, Int>): BotCardData

    @POST("bot/enter")
    suspend fun enterBot(@Body params: Map<String, Int>): Map<String, Int>
    // Last chat record
    @POST("bot/last_chat")
    suspend fun getLastChat(@Body params: Map<String, Int>): NewBotChat

    @POST("bot/all_card_price")
    suspend fun getAllCardPrice(@Body body: Map<String, Int>):  BotDetailBean
}
