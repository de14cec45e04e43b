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
import com.cyvirel.fantasy_base.bean.CharacterCard
import com.cyvirel.fantasy_base.bean.CharacterHistory
import com.cyvirel.fantasy_base.bean.ChatMsgListBean
import com.cyvirel.fantasy_base.bean.CreatorCharacter
import com.cyvirel.fantasy_base.bean.CreatorProfile
import com.cyvirel.fantasy_base.bean.FeedMsgList
import com.cyvirel.fantasy_base.bean.GemsListBean
import com.cyvirel.fantasy_base.bean.CardPricingConfig
import com.cyvirel.fantasy_base.bean.MomentItem
import com.cyvirel.fantasy_base.bean.NewBotChat
import com.cyvirel.fantasy_base.bean.ScenarioResponse
import com.cyvirel.fantasy_base.bean.ShareData
import com.cyvirel.fantasy_base.bean.TabBean
import com.cyvirel.fantasy_base.bean.UserInfoBean
import com.cyvirel.fantasy_base.bean.UserUpdateBean
import com.cyvirel.fantasy_base.bean.WorkTaskResponse
import com.cyvirel.fantasy_base.dao.msg.LocaleMessage
import com.cyvirel.fantasy_base.net.ApiResp
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {

    @POST("bot/get_class_bot_list_v3")
    suspend fun getClassBotList(@Body params: Map<String, Int?>): Map<String, MutableList<CharacterBean>>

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

    // Chats: collect, messages, lists, scenarios, replies and the user's persona for a bot
    @POST("bot/collect")
    suspend fun collectBot(@Body params: Map<String, Int>): Map<String, Int>

    @POST("bot/messages")
    suspend fun getMessages(@Body params: Map<String, Int>): List<LocaleMessage>

    @POST("bot/new_message_num")
    suspend fun getNewMessageCount(@Body params: Map<String, Int>): Map<String, Int>

    @POST("bot/chat_history")
    suspend fun getChatHistory(@Body params: Map<String, Int>): MutableList<ChatMsgListBean>

    @POST("bot/collect_list")
    suspend fun getChatList(@Body params: Map<String, Int>): List<ChatMsgListBean>

    @POST("bot/rank_list")
    suspend fun getRankList(@Body params: Map<String, Int>): List<ChatMsgListBean>

    @POST("bot/unlock_scenario")
    suspend fun unlockScenery(@Body params: Map<String, Int>): Map<String, Int>

    @POST("bot/update_reply")
    suspend fun updateReply(@Body params: Map<String, @JvmSuppressWildcards Any>): Any

    @POST("bot/set_profile")
    suspend fun postProfile(@Body params: Map<String, @JvmSuppressWildcards Any>): Any

    // Account. Login replies carry "token" and "user_info" (a UserInfoBean).
    @POST("u/guest_login")
    suspend fun guestLogin(@Body params: Map<String, String>): Map<String, @JvmSuppressWildcards Any>

    @POST("u/login")
    suspend fun login(@Body params: Map<String, String>): Map<String, @JvmSuppressWildcards Any>

    @POST("u/info")
    suspend fun fetchUserInfo(): UserInfoBean

    @POST("u/update")
    suspend fun updateUserInfo(@Body userInfo: UserUpdateBean): UserInfoBean

    @POST("u/settings")
    suspend fun updateUserSettings(@Body params: Map<String, Int>): UserInfoBean

    @POST("u/bind_email")
    suspend fun changeEmail(@Body params: Map<String, String>): UserInfoBean

    /**
     * Kept in the ApiResp wrapper, so the caller reads the reply's code and msg.
     */
    @POST("u/change_pwd")
    suspend fun changePassword(@Body params: Map<String, @JvmSuppressWildcards Any>): ApiResp<Any>

    // Gems history and the task centre
    @POST("u/point_list")
    suspend fun getGemsList(@Body params: Map<String, @JvmSuppressWildcards Any?>): List<GemsListBean>

    @POST("u/task_list")
    suspend fun getTaskList(@Body params: Map<String, String>): List<WorkTaskResponse>

    @POST("u/task_report")
    suspend fun reportTask(@Body params: Map<String, String>): Map<String, Int>

    @POST("u/share_info")
    suspend fun getShareData(@Body params: Map<String, String>): ShareData

    @POST("u/bind_invite")
    suspend fun bindInviteCode(@Body params: Map<String, String>): Map<String, Int>

    // Creators, the user's cards and moments
    @POST("u/profile")
    suspend fun getUserProfile(@Body params: Map<String, Int>): CreatorProfile

    @POST("u/card_roles")
    suspend fun getPageList(@Body params: Map<String, Int>): List<MomentItem>

    @POST("u/role_cards")
    suspend fun getRolePage(@Body params: Map<String, Int>): List<MomentItem>

    @POST("u/del_moment")
    suspend fun deleteCard(@Body params: Map<String, Int>): Any

    @POST("u/hide_card")
    suspend fun hideCard(@Body params: Map<String, Int>): Any

    @POST("u/report_card")
    suspend fun reportCard(@Body params: Map<String, Int>): Map<String, Int>

    // Role creation: the map of CharacterCreationService.buildBotParams, lists, cards and prices
    @POST("role/create")
    suspend fun createBot(@Body params: Map<String, @JvmSuppressWildcards Any?>): Map<String, Int>

    @POST("role/update")
    suspend fun updateBot(@Body params: Map<String, @JvmSuppressWildcards Any?>): Map<String, Int>

    @POST("role/list")
    suspend fun getRoleList(@Body params: Map<String, Int?>): Map<String, List<CharacterHistory>>

    @POST("role/cards")
    suspend fun fetchCards(@Body params: Map<String, Int>): Map<String, List<CharacterCard>>

    @POST("role/draft_delete")
    suspend fun deleteDrafts(@Body params: Map<String, String>): Any

    @POST("role/card_price")
    suspend fun fetchCardPricing(@Body params: Map<String, String>): CardPricingConfig

    @POST("role/smart_price")
    suspend fun fetchSmartPrice(): Map<String, Int>

    // Reports, feedback and the feedback inbox
    @POST("u/report")
    suspend fun submitReport(@Body params: Map<String, @JvmSuppressWildcards Any>): Map<String, Int>

    @POST("u/order_report")
    suspend fun submitOrderReport(@Body params: Map<String, @JvmSuppressWildcards Any>): Map<String, Int>

    @POST("u/feedback")
    suspend fun submitFeedback(@Body params: Map<String, @JvmSuppressWildcards Any>): Map<String, Int>

    @POST("u/message_list")
    suspend fun getFeedMsgList(@Body params: Map<String, Int>): List<FeedMsgList>

    @POST("u/message_read")
    suspend fun readMessage(@Body params: Map<String, Int>): Map<String, Int>

    @POST("u/message_read_all")
    suspend fun readAllMessages(): Map<String, Int>

    @POST("u/message_del")
    suspend fun feedMsgDeleteApi(@Body params: Map<String, Int>): Any
}
