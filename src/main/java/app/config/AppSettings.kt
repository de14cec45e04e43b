/*
 * Holds app preferences stored in the MMKV instance named FANTASY_DEFAULT, which is reached
 * through getStorage. Plain fields are read once, when the object is first used, and keep that
 * snapshot. Properties with custom getters read storage on every access. Structured values are
 * kept as Moshi JSON strings, and a failure to parse or serialize falls back to a default or an
 * empty string instead of throwing.
 */
package app.config

import app.core.AppContext
import app.json.MoshiFactory
import app.storage.KeyValueStore
import com.fantasychat.withai.R
import com.cyvirel.fantasy_base.bean.AppLanguage
import com.cyvirel.fantasy_base.bean.NetConfig
import com.cyvirel.fantasy_base.bean.StoreMsgStyle
import com.cyvirel.fantasy_base.bean.UserInfoBean
import com.tencent.mmkv.MMKV

object AppSettings {

    val showedSign = getStorage().mmkv().decodeLong("showed_sign", 0L)

    val signedTime: String = getStorage().mmkv().decodeString("signed_time", "") ?: ""

    /**
     * Like the other var fields set from storage here, assigning to this changes only the
     * in-memory value, because no setter in this object writes it back.
     */
    var noticeContent: String = getStorage().mmkv().decodeString("notice_content", "") ?: ""

    var pictureGuideShown: Boolean = getStorage().mmkv().decodeBool("is_picture_guide_showed", false)

    var selectGifEnabled: Boolean = getStorage().mmkv().decodeBool("selectGif", true)

    var signToday: String = getStorage().mmkv().decodeString("sign_today", "") ?: ""

    var notifyPermissionShown: Boolean = getStorage().mmkv().decodeBool("showedNotifyPermission", false)

    /**
     * This is read on every access, so a token stored after startup is seen at once.
     */
    val firebaseToken: String
        get() = getStorage().mmkv().decodeString("firebase_token", "") ?: ""

    var umpShown: Boolean = getStorage().mmkv().decodeBool("ump", false)

    var firstLogin: Boolean = getStorage().mmkv().decodeBool("first_login", false)

    var memberShowTime: Long = getStorage().mmkv().decodeLong("member_show_time", 0L)

    var actShowTime: Long = getStorage().mmkv().decodeLong("act_show_time", 0L)

    val dailyShowToday: String = getStorage().mmkv().decodeString("daily_show_today", "") ?: ""

    var regenerateRemind: Boolean = getStorage().mmkv().decodeBool("regenerateRemind", true)

    var showGuide: Boolean = getStorage().mmkv().decodeBool("showGuide", false)

    var storeMsgStyle: StoreMsgStyle = getStorage().mmkv().decodeString("talk_style", "").let { talkStyle ->
        runCatching {
            MoshiFactory.createMoshi().adapter(StoreMsgStyle::class.java)
                .fromJson(talkStyle)
        }.getOrNull()
    } ?: StoreMsgStyle()

    var appLanguage: AppLanguage =
        getStorage().mmkv().decodeString("app_language", "").let { languageJson ->
            runCatching {
                MoshiFactory.createMoshi().adapter(AppLanguage::class.java)
                    .fromJson(languageJson)
            }.getOrNull()
        }
            ?: AppLanguage(
                "en",
                AppContext.get().getString(R.string.en)
            )


    // Points the shared store at the default MMKV instance before every access.
    fun getStorage(): KeyValueStore {
        // The shared KeyValueStore instance is retargeted on each call, so every read and write
        // here goes to FANTASY_DEFAULT whatever handle other callers set earlier.
        return KeyValueStore.instance.apply { handle = MMKV.mmkvWithID("FANTASY_DEFAULT") }
    }

    val installRefers: String
        get() = getStorage().mmkv().decodeString("install_refers", "") ?: ""

    var talkLanguage: AppLanguage
        get() = getStorage().mmkv().decodeString("talk_language", "").let { languageJson ->
            runCatching {
                MoshiFactory.createMoshi().adapter(AppLanguage::class.java)
                    .fromJson(languageJson)
            }.getOrNull()
        } ?: AppLanguage()
        set(value) {
            // If serialization fails, an empty string is stored, and the getter then reads it back
            // as a default AppLanguage().
            getStorage().put(
                runCatching {
                    MoshiFactory.createMoshi().adapter(AppLanguage::class.java).toJson(value)
                }.getOrNull() ?: "", "talk_language"
            )
        }

    var appConfig: NetConfig?
        get() = getStorage().mmkv().decodeString("app_config", "").let { configJson ->
            runCatching {
                MoshiFactory.createMoshi().adapter(NetConfig::class.java)
                    .fromJson(configJson)
            }.getOrNull()
        }
        set(config) {
            getStorage().put(
                runCatching {
                    MoshiFactory.createMoshi().adapter(NetConfig::class.java).toJson(config)
                }.getOrNull() ?: "", "app_config"
            )
        }

    fun saveLoginer(userInfo: UserInfoBean?) {
        // A failed serialization stores an empty string under loginer.
        val json = runCatching { MoshiFactory.createMoshi().adapter(UserInfoBean::class.java).toJson(userInfo) }.getOrNull() ?: ""
        getStorage().put(json, "loginer")
    }

    fun getChatScene(roleId: Int): Int {
        // Each role has its own key, so roleId 7 reads chat_scene_7 and gets 0 when that key is
        // unset.
        return getStorage().mmkv().decodeInt("chat_scene_$roleId", 0)
    }

}
