/*
 * Declares the system, ad, order, translation, upload and event-report endpoints reached through
 * NetworkApiHolder.systemApi. Most take String-valued body maps; verifyOrder and reportEvent
 * accept mixed values.
 */
package app.net.service

import com.cyvirel.fantasy_base.bean.ActiveBean
import com.cyvirel.fantasy_base.bean.ActiveInfo
import com.cyvirel.fantasy_base.bean.FantasyAdId
import com.cyvirel.fantasy_base.bean.GemsData
import com.cyvirel.fantasy_base.bean.NetConfig
import com.cyvirel.fantasy_base.bean.SignBean
import com.cyvirel.fantasy_base.bean.Verfiy
import com.cyvirel.fantasy_base.bean.VipLifecycle
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.POST

interface NetworkApi {

    @POST("system/conf")
    suspend fun getSystemConfig(): NetConfig

    @POST("u/message_unread_num")
    suspend fun getUnreadMessageCount(@Body body: Map<String, String>): Map<String, Int>

    @POST("common/ad_config")
    suspend fun getAdConfig(): FantasyAdId

    @POST("common/verify_order")
    suspend fun verifyOrder(@Body body: Map<String, @JvmSuppressWildcards Any>): Verfiy

    @POST("system/tab_info")
    suspend fun getTabInfo(): Map<String, Int>

    @POST("common/pro_list")
    suspend fun getGemsList(@Body body: Map<String, String>): GemsData

    @POST("sys/translate_text")
    suspend fun translateText(@Body body: Map<String, String>): Map<String, String>

    /**
     * Returns the raw Response, so the caller checks the status and parses the body itself, as
     * uploadImage does.
     */
    @Multipart
    @POST("system/upload")
    suspend fun uploadFile(
        @Part file: MultipartBody.Part
    ): Response<ResponseBody>

    @POST("system/event_report")
    suspend fun reportEvent(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Any

    // Daily check-in
    @POST("common/sign_info")
    suspend fun fetchSignInfo(): SignBean

    @POST("common/sign")
    suspend fun submitCheckIn(@Body body: Map<String, Int>): Map<String, Int>

    // VIP benefits and price, promotions
    @POST("common/member_config")
    suspend fun fetchLifecycles(@Body body: Map<String, String>): List<VipLifecycle>

    @POST("common/member_price")
    suspend fun getActiveInfo(@Body body: Map<String, String>): ActiveInfo

    @POST("common/member_price_refresh")
    suspend fun refreshActiveInfo(@Body body: Map<String, String>): ActiveInfo

    @POST("common/act_info")
    suspend fun getPromotion(@Body body: Map<String, String>): ActiveBean

    @POST("common/act_report")
    suspend fun reportActive(@Body body: Map<String, @JvmSuppressWildcards Any>): Any
}
