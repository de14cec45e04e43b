/*
 * Loads the current promotion for a logged-in user, downloads its dialog image and icon, and tells
 * registered listeners as the shared state moves from Loading to Ready or Error. initializeActive
 * runs this in AppScope: fetch through the repository, store the data, download both files one
 * after the other, then set the final state. Screens register through observe, which ties each
 * listener to a Lifecycle. The four query methods after refresh all return hasPromotionData or
 * shouldShowActive.
 */
package app.promotion

import android.text.format.DateUtils
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.core.AppContext
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.cyvirel.fantasy_base.bean.ActiveBean
import com.cyvirel.fantasy_base.bean.PromotionState
import com.cyvirel.fantasy_base.bean.PromotionStateListener
import app.config.AppSettings
import app.config.ProgressState
import app.config.UserWorker
import download.FileDownloader
import app.net.service.NetworkApiHolder
import app.coroutine.AppScope
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 促销活动管理器
 */
object PromotionManager {

    /** 当前活动状态 */
    var state: PromotionState = PromotionState.Uninitialized


    /** 活动数据 */
    var activeBean: ActiveBean? = null


    /** 活动弹窗图片 */
    var bannerFile: File? = null

    /** 活动图标 */
    var iconFile: File? = null

    /** The promotion's animation (its dialog image), once downloaded. */
    val animationFile: File?
        get() = bannerFile

    /** Plays the promotion's animation files (loadAnimation). */
    val animator: PromotionResourceManager
        get() = resourceManager

    /** 状态监听器集合 */
    private val listeners = mutableListOf<PromotionStateListener>()

    /** 资源管理器 */
    private val resourceManager = PromotionResourceManager()

    /** 数据仓库 */
    private val repository = PromotionDataRepository()

    /**
     * 促销活动数据仓库
     */
    class PromotionDataRepository {

        // Runs the API call on the IO dispatcher and turns a null response into an exception,
        // which initializeActive reports as an Error state.
        suspend fun fetchPromotionData(): ActiveBean {
            return withContext(Dispatchers.IO) {
                NetworkApiHolder.systemApi.getPromotion(emptyMap())
            } ?: throw Exception("Failed to fetch promotion data")
        }
    }

    /**
     * 资源管理器（处理文件下载）
     */
    class PromotionResourceManager {

        private val downloader = FileDownloader()
        private val progressTracker = FileDownloader()
        private val appContext = AppContext

        // 下载活动弹窗图片
        suspend fun downloadDialog(
            bean: ActiveBean,
        ): File? {
            // Returns null when there is no first activity, no picUrl, or the download gives no
            // file; any of these keeps hasPromotionData false.
            val display = bean.actList.firstOrNull() ?: return null
            val file = downloader.download(display.picUrl ?: return null)
            return file?.also {
                AppScope.launch {
                }
                progressTracker.onProgress(ProgressState.ProgressStarted)
            }
        }

        /**
         * Same steps as downloadDialog, but for the first activity's iconUrl.
         */
        suspend fun downloadIcon(bean: ActiveBean): File? {
            val display = bean.actList.firstOrNull() ?: return null
            val file = downloader.download(display.iconUrl ?: return null)
            return file?.also {
                AppScope.launch {
                }
                progressTracker.onProgress(ProgressState.ProgressFinished)
            }
        }


        // 加载动画文件
        fun loadAnimation(view: LottieAnimationView, file: File) {
            // Picks a loader by file name suffix only: promo.zip is read as a zipped composition
            // and anim.json as plain JSON. banner.png matches neither, so task is null and the
            // view is left unchanged with nothing logged.
            val task = when {
                file.name.endsWith("zip") -> {
                    LottieCompositionFactory.fromZipStream(view.context, ZipInputStream(FileInputStream(file)), file.name)
                }
                file.name.endsWith("json") -> {
                    LottieCompositionFactory.fromJsonInputStream(FileInputStream(file), file.name)
                }
                else -> null
            }
            // The composition is set on the view only when loading succeeds; a failure is only
            // logged.
            task?.addListener { result -> view.setComposition(result) }
                ?.addFailureListener { error -> Log.e("PromotionManager", "Lottie loading failed", error) }

        }
    }


    /**
     * 检查是否需要显示活动
     */
    fun shouldShowActive(): Boolean {
        // All three must hold, including the dialog not having been shown today by
        // AppSettings.actShowTime; a stored time from earlier today gives false.
        return (UserWorker.isNsfwBlocked() && hasPromotionData() && !DateUtils.isToday(AppSettings.actShowTime))
    }

    /** At app start: loads the promotion of the signed-in user. */
    fun checkNewAppVersion() = initializeActive()

    /** Once the user info shows a VIP user: loads the promotion. */
    fun onVipUser() = initializeActive()

    /** Loads the promotion data and its images again. */
    fun refresh() = initializeActive()

    /** Whether the promotion dialog is due now (Home's resume). */
    fun isActive(): Boolean = shouldShowActive()

    /** Whether the promotion dialog is due now (the gems dialog opens it at once). */
    fun hasPromotion(): Boolean = shouldShowActive()

    /** Whether the promotion's badge shows (the gems screens). */
    fun isEnabled(): Boolean = hasPromotionData()

    /** Whether the promotion can be bought (its first product and both images are there). */
    fun isActiveAvailable(): Boolean = hasPromotionData()

    /**
     * 初始化活动数据
     */
    fun initializeActive() {
        // Returns early when nobody is logged in or a load is already running, so calls from
        // checkNewAppVersion, onVipUser and refresh made during a load start no second fetch.
        if (!UserWorker.isLoggedIn() || state is PromotionState.Loading) return

        // Set before launching, so a call arriving while the fetch runs sees Loading and returns.
        setState(PromotionState.Loading)

        AppScope.launch {
            try {
                // 获取远程数据
                val bean = repository.fetchPromotionData()
                // Stored before the downloads, so while they run, bannerFile and iconFile may
                // still hold files from an earlier load.
                activeBean = bean
                // 下载资源文件
                coroutineScope {
                    // The icon download starts only after the dialog image finishes; both
                    // assignments happen before Ready is set.
                    bannerFile = resourceManager.downloadDialog(
                        bean
                    )
                    iconFile = resourceManager.downloadIcon(bean)
                }
                setState(PromotionState.Ready)
            } catch (e: Exception) {

                // Any exception from the fetch or the downloads ends here, so listeners see
                // Error(e) instead of staying in Loading.
                setState(PromotionState.Error(e))
            }
        }
    }

    /**
     * 添加状态监听器
     */
    fun observe(lifecycle: Lifecycle, listener: PromotionStateListener) {
        listeners.add(listener)

        // When the lifecycle is destroyed, the listener is dropped and the observer removes
        // itself.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                listeners.remove(listener)
                lifecycle.removeObserver(this)
            }
        })

        // Replays the current state at once, so a listener added after a load finished still
        // learns of it.
        listener.onStateChanged(state)
    }

    /**
     * 检查是否有促销数据
     */
    fun hasPromotionData(): Boolean {
        val bean = activeBean
        // An empty list or a null anywhere in this chain gives false.
        return bean?.actList?.firstOrNull()?.productList?.firstOrNull()?.appleId?.isNotEmpty() == true

                && (bannerFile != null && iconFile != null)
    }

    // 设置新状态并通知监听器
    @JvmName("updateState")
    private fun setState(newState: PromotionState) {
        // Compares with equals, so a state equal to the current one notifies no one.
        if (state == newState) return

        state = newState
        listeners.forEach { it.onStateChanged(newState) }
    }

}
