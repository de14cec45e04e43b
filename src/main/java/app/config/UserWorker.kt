package app.config

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.coroutine.AppScope
import app.coroutine.launchSafely
import app.json.MoshiFactory
import app.net.service.ApiClient
import app.promotion.PromotionManager
import com.google.firebase.messaging.FirebaseMessaging
import com.cyvirel.fantasy_base.bean.UserInfoBean
import com.cyvirel.fantasy_base.bean.UserUpdateBean
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object UserWorker {

    /**
     * Reads the login token stored under "loginer_token". Because the String branch is always
     * taken, a missing value comes back as the empty default. Both isLoggedIn and
     * refreshUserAuthentication treat an empty token as signed out.
     */
    fun getToken(): String {
        val store = AppSettings.getStorage()
        // Typed MMKV read, resolved for a String value
        val type: KClass<*> = String::class
        return when (type) {
            String::class -> store.mmkv().decodeString("loginer_token", "") as String
            Int::class -> store.mmkv().decodeInt("loginer_token", "" as Int) as String
            Boolean::class -> store.mmkv().decodeBool("loginer_token", "" as Boolean) as String
            Long::class -> store.mmkv().decodeLong("loginer_token", "" as Long) as String
            Float::class -> store.mmkv().decodeFloat("loginer_token", "" as Float) as String
            Double::class -> store.mmkv().decodeDouble("loginer_token", "" as Double) as String
            else -> throw IllegalArgumentException("\u4e0d\u652f\u6301\u7684\u6570\u636e\u7c7b\u578b: String")
        }
    }

    fun getUserId(): Int {
        // Falls back to 0 when no user info is stored or the stored JSON fails to parse.
        return getUserInfo()?.id ?: 0
    }

    /**
     * Reads the JSON stored under "loginer" and parses it with Moshi. Each call reads and parses
     * storage again, so callers see the latest saved copy.
     */
    fun getUserInfo(): UserInfoBean? {
        val store = AppSettings.getStorage()
        // Typed MMKV read, resolved for a String value
        val type: KClass<*> = String::class
        val json = when (type) {
            String::class -> store.mmkv().decodeString("loginer", "") as String
            Int::class -> store.mmkv().decodeInt("loginer", "" as Int) as String
            Boolean::class -> store.mmkv().decodeBool("loginer", "" as Boolean) as String
            Long::class -> store.mmkv().decodeLong("loginer", "" as Long) as String
            Float::class -> store.mmkv().decodeFloat("loginer", "" as Float) as String
            Double::class -> store.mmkv().decodeDouble("loginer", "" as Double) as String
            else -> throw IllegalArgumentException("\u4e0d\u652f\u6301\u7684\u6570\u636e\u7c7b\u578b: String")
        }
        // runCatching turns any parse failure into null, including a failure on the empty default.
        return runCatching {
            MoshiFactory.createMoshi().adapter(UserInfoBean::class.java).fromJson(json)
        }.getOrNull()
    }

    fun isNsfwBlocked(): Boolean {
        val config = AppSettings.appConfig
        // Blocking applies only when the app config is loaded, the config is not adult, and the
        // stored user has nsfwStatus 1. A missing config or missing user info means nothing is
        // blocked.
        return config != null && !config.adult && getUserInfo()?.nsfwStatus == 1
    }

    fun isAdult(): Boolean {
        return AppSettings.appConfig?.adult ?: false
    }

    fun isLoggedIn(): Boolean {
        // A token alone is not enough; the stored user info must also parse.
        return getToken().isNotEmpty() && getUserInfo() != null
    }

    fun isVipUser(): Boolean {
        return getUserInfo()?.isVip ?: false
    }

    fun logout() {
        // The topics are read before saveLoginer(null), because they come from the stored user
        // info that is saved as null afterwards.
        getUserInfo()?.fcmTag?.forEach { tab ->
            FirebaseMessaging.getInstance().unsubscribeFromTopic(tab)
        }
        AppSettings.getStorage().put("", "loginer_token")
        AppSettings.saveLoginer(null)
    }

    fun refreshUserAuthentication() {
        val token = getToken()
        // With no token this returns at once. Otherwise the refresh runs on AppScope, so the
        // caller does not wait.
        if (token.isEmpty()) return
        AppScope.launchSafely {
            refreshUserAuthenticationSync()
        }
    }

    suspend fun refreshUserAuthenticationSync() {
        // If the fetch throws, nothing is saved and the VIP check is skipped.
        val info = ApiClient.botApi.fetchUserInfo()
        saveUserInfo(info)
        // The VIP check reads the copy that was just saved, so promotions start only for a user
        // the server reports as VIP.
        if (isVipUser()) {
            PromotionManager.initializeActive()
        }
    }


    fun registerUserInfoChangeListener(
        owner: LifecycleOwner,
        callback: (UserInfoBean) -> Unit,
    ) {
        // Sends the current info to the callback at once, before any later change reaches the
        // listener.
        getUserInfo()?.let(callback)

        val loginerChangeListener = UserInfoChangeListener(owner, callback)
        AppSettings.getStorage().listeners.add(loginerChangeListener)
        // Drops the listener again when the owner's lifecycle ends
        owner.lifecycle.addObserver(ListenerCleanupObserver(loginerChangeListener))
    }

    fun saveUserInfo(userInfo: UserInfoBean?) {
        AppSettings.saveLoginer(userInfo)
        // A null userInfo is still passed to saveLoginer, but ad settings change only for a
        // non-null user.
        userInfo?.apply {
            AdConfigStore.getInstance().apply {
                setDialogShowTimes(adNormalNum)
                pageShowTimes = adBuyPageNum
            }
        }
    }


    fun updatePoint(point: Int) {
        // With no stored user, the copy is skipped and saveUserInfo receives null.
        val userInfo = getUserInfo()?.copy(
            point = point
        )
        saveUserInfo(userInfo)
    }

    suspend fun updateGender(genderValue: Int) {
        // The server is updated first. If the call throws, the local copy stays as it was.
        ApiClient.botApi.updateUserSettings(mapOf("gender_filter" to genderValue))
        val userInfo = getUserInfo()?.copy(
            genderFilter = genderValue
        )
        saveUserInfo(userInfo)
    }

    suspend fun updateUserInfo(edit: ((UserUpdateBean) -> Unit)?) {
        // The edit lambda fills an empty bean. A null edit sends the defaults. The bean the server
        // returns replaces the stored user.
        var userInfo = UserUpdateBean()
        edit?.invoke(userInfo)
        val newUserInfo = ApiClient.botApi.updateUserInfo(userInfo)
        saveUserInfo(newUserInfo)
    }


}
