/*
 * Keeps ad identifiers and daily show counters for the buy-wallet dialog and page in the
 * FANTASY_WORK MMKV instance, and loads them once when the single instance is built. On every
 * getInstance call, a saved time from an earlier day triggers a reset: the current time is stored,
 * the dialog count is zeroed and user authentication is refreshed.
 */
package app.config

import android.text.format.DateUtils
import app.json.MoshiFactory
import com.cyvirel.fantasy_base.bean.FantasyAdId
import com.tencent.mmkv.MMKV
import app.storage.KeyValueStore

class AdConfigStore private constructor() {
    // The shared store is pointed at the "FANTASY_WORK" instance on every access, as
    // AppSettings.getStorage() points it at its own before each use.
    val store: KeyValueStore
        get() = KeyValueStore.instance.apply { handle = MMKV.mmkvWithID("FANTASY_WORK") }

    /**
     * Epoch milliseconds of the last daily reset; the default 0 is not today, so the first
     * getInstance call always performs a reset.
     */
    private var saveTime: Long = 0

    // 广告ID相关属性
    var fantasyAdIds: FantasyAdId? = null

    // 展示相关属性
    var dialogShowTimes: Int = 0
        private set

    var pageShowTimes: Int = 0
        set(value) {
            field = value
            store.put(value, "buy_wallet_page_show_times")
        }

    init {
        // 将默认实例设置为FANTASY_WORK
        store.handle = MMKV.mmkvWithID("FANTASY_WORK")

        // 初始化属性
        saveTime = store.mmkv().decodeLong("save_time", 0)
        val adIdsJson = store.mmkv().decodeString("admob_config_ids", "")
            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
        // Malformed or empty JSON leaves fantasyAdIds null instead of failing construction.
        fantasyAdIds = runCatching { MoshiFactory.createMoshi().adapter(FantasyAdId::class.java).fromJson(adIdsJson) }.getOrNull()
        dialogShowTimes = store.mmkv().decodeInt("buy_wallet_dialog_show_times", 0)
        // Assigning through the setter writes the value it just read back under the same key.
        pageShowTimes = store.mmkv().decodeInt("buy_wallet_page_show_times", 0)
        val isDownloading = store.mmkv().decodeLong("${"alksjdlkasjdl"}", 0)

    }

    companion object {
        @Volatile
        private var holder: AdConfigStore? = null

        /**
         * 获取单例，跨天时重置保存时间与弹窗展示次数
         */
        fun getInstance(): AdConfigStore {
            // The volatile holder is checked again inside the lock, so concurrent first calls
            // still build only one instance.
            return (holder ?: synchronized(this) {
                holder ?: AdConfigStore().also { config ->
                    holder = config
                }
            }).also { store ->
                if (!DateUtils.isToday(store.saveTime)) {
                    // 更新相关数据
                    store.saveTime = System.currentTimeMillis().also {
                        store.store.put(it,"save_time")
                    }
                    // Only the dialog count resets each day; pageShowTimes keeps growing across
                    // days.
                    store.setDialogShowTimes(0)
                    UserWorker.refreshUserAuthentication()
                }
            }
        }
    }

    fun setDialogShowTimes(d: Int) {
        dialogShowTimes = d
        store.put(d,"buy_wallet_dialog_show_times")
    }

}
