/*
 * Shows a loading screen while a background job builds moment images for one chat task, then lets
 * the user page through the results and save them. initView copies the chat messages passed in the
 * Intent into the view model, rotates them through a text view once a second with a fake progress
 * bar, and starts or restarts the task's job under TaskImageCache.lock. The job publishes image
 * batches on a per-id shared flow, and the collector here swaps the loading panel for the pager.
 * Save downloads the current page, asking for storage permission below API 29, and a notification
 * prompt tracks whether notifications are enabled.
 */
package com.cyvirel.fantasy.ui.chat

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.chat2.MomentImageBinder
import app.chat2.MomentRequestBuilder
import app.chat2.TaskImageCache
import app.config.AppSettings
import app.ui.base.AppToasts
import app.core.AppContext
import app.util.ClipboardUtil
import image.blur.fetchToCache
import views.ViewUtils
import views.setOnClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.ActivityMomentGenerateBinding
import com.cyvirel.fantasy.ui.set.ReportActivity
import com.cyvirel.fantasy_base.base.BaseVBActivity
import com.cyvirel.fantasy_base.bean.ChatMomentData
import com.cyvirel.fantasy_base.bean.ChatMomentImage

//生成朋友圈
class MsgMomentGenerateActivity :
    BaseVBActivity<ActivityMomentGenerateBinding>() {

    //第几个
    private var currentMessageIndex = 0
    /**
     * Handle to the rotating-message loop, so it can be stopped when images arrive or the activity
     * is destroyed.
     */
    var messageDisplayJob: Job? = null
    /**
     * Fake progress shown while waiting, capped at 90 so that only real results push it to 100.
     */
    private var progressValue = 0

    /**
     * Falls back to an empty list when the extra is missing, so later size checks and addAll never
     * see null.
     */
    val selectedMomentDataListFromIntent by lazy {
        IntentCompat.getParcelableArrayListExtra(
            intent,
            "list",
            ChatMomentData::class.java
        ) ?: arrayListOf()

    }

    /**
     * The latest batch of images received from the flow, as the pager shows it; indexed by the
     * pager's current item when saving.
     */
    val generatedMomentImageList by lazy {
        mutableListOf<ChatMomentImage>()
    }
    val momentImageAdapter by lazy {
        MomentImageBinder()
    }

    private val viewModel: MomentRequestBuilder by viewModels()

    /**
     * The flow collector is launched before the background job is started, and both take the flow
     * through getOrPut under the same lock, so they share one instance per id.
     */
    override fun initView() {

        val id = intent.getIntExtra("id", 0)
        val roleId = intent.getIntExtra("role_id", 0)

        mBinding.ivReturn.setOnClick {
            onBackPressedDispatcher.onBackPressed()
        }

        ViewUtils.dismissKeyboardOnTouch(mBinding.llContent)
        viewModel.chatItems.addAll(selectedMomentDataListFromIntent)
        // Shows the first message at once instead of waiting a second for the loop; an empty list
        // leaves the text null.
        mBinding.tvContent.text =
            viewModel.chatItems.getOrNull(0)?.content?.run {
                buildStyledText(this, AppSettings.storeMsgStyle.role, false)
            }
        // The seekbar only displays progress and cannot be dragged.
        mBinding.seekbar.isEnabled = false

        mBinding.report.setOnClick {
            startActivity(Intent(this, ReportActivity::class.java).apply {
                putExtras(
                    bundleOf("sadsdad" to roleId)
                )
            })
        }
        // Before any images exist the button just closes the screen; afterwards it saves the page
        // currently shown.
        mBinding.save.setOnClick {
            if (generatedMomentImageList.isNotEmpty()) {
                val currentImage =
                    generatedMomentImageList.getOrNull(mBinding.vp.currentItem)
                if (currentImage != null) {
                    saveMomentImage(currentImage)
                }
            } else {
                finish()
            }

        }
        // Starting state: loading panel visible, pager and save button hidden until the first
        // batch arrives.
        mBinding.save.visibility = View.GONE
        mBinding.clPage.visibility = View.GONE
        mBinding.clLoad.visibility = View.VISIBLE

        mBinding.back.setOnClick {
            finish()
        }
        lifecycleScope.launch {

            // 观察后台任务的 Flow
            val pendingFlow = synchronized(TaskImageCache.lock) {
                TaskImageCache.pendingTaskImagesFlows.getOrPut(id) {
                    // No replay and room for 10 buffered batches; an emitter suspends once the
                    // buffer is full.
                    MutableSharedFlow(0, 10, BufferOverflow.SUSPEND)
                }
            }
            // Runs once per emitted batch, stopping the message loop and switching the UI to the
            // results view.
            pendingFlow.collect {
                messageDisplayJob?.cancel()
                // Marks this id as having delivered images in the shared cache.
                TaskImageCache.taskSet.put(id, true)
                mBinding.seekbar.progress = 100;
                // The list holds the latest batch, matching what the adapter shows.
                generatedMomentImageList.clear()
                generatedMomentImageList.addAll(it)
                momentImageAdapter.setItems(it)
                mBinding.dot1.isVisible = generatedMomentImageList.size > 0
                mBinding.dot2.isVisible = generatedMomentImageList.size > 1
                mBinding.ivReturn.setImageResource(R.drawable.back_icon)
                // 更新 UI
                mBinding.back.visibility = View.VISIBLE
                mBinding.save.visibility = View.VISIBLE
                mBinding.clPage.visibility = View.VISIBLE
                mBinding.clLoad.visibility = View.GONE
            }
        }


        startMessageDisplayLoop()


        // 启动后台任务
        synchronized(TaskImageCache.lock) {
            // Cancelling any earlier job for the same id keeps at most one running job per id.
            TaskImageCache.taskJobs[id]?.cancel() // 取消已有任务
            TaskImageCache.taskBotIds.put(id, roleId)
            val sharedFlow = TaskImageCache.pendingTaskImagesFlows.getOrPut(id) {
                MutableSharedFlow(0, 10, BufferOverflow.SUSPEND)
            }
            // GlobalScope ties the job to the process rather than this activity, so it keeps
            // running after the screen closes.
            TaskImageCache.taskJobs[id] = GlobalScope.launch {
                loadMomentDetails(id, sharedFlow, roleId)
            }
        }


        // On Android 13+ the button asks for POST_NOTIFICATIONS only if it is not granted yet;
        // older versions open the notification settings instead.
        mBinding.ivNotifyGet.setOnClick {
            // 权限检查和请求 (只在 Android 13+ 执行)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // 权限未授予，发起请求
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            } else {
                ClipboardUtil.openNotificationSettings(this)
            }

        }

        initNotifyView()
        initializeViewPager()
    }

    /**
     * Each tick adds 20 to the progress up to 90 (20, 40, 60, 80, 90, 90, ...) and shows the next
     * message, styled as user text when qaType is 0 and as role text otherwise.
     */
    private fun updateMessageDisplay() {

        progressValue = min(progressValue + 20, 90)
        mBinding.seekbar.progress = progressValue
        if (viewModel.chatItems.isNotEmpty()) {
            viewModel.chatItems[currentMessageIndex].let {
                it.content?.let { content ->
                    mBinding.tvContent.text =
                        if (it.qaType == 0) buildStyledText(content, AppSettings.storeMsgStyle.user, false)
                        else buildStyledText(content, AppSettings.storeMsgStyle.role, false)

                }
                // Wraps the index, e.g. with 3 messages it goes 0, 1, 2, 0; messages with null
                // content are skipped but still advance the index.
                currentMessageIndex = (currentMessageIndex + 1) % viewModel.chatItems.size
            }
        }
    }

    private fun startMessageDisplayLoop() {
        // This scope is not tied to the lifecycle, which is why onDestroy must cancel the job
        // explicitly.
        messageDisplayJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                updateMessageDisplay()
                delay(1000) // 每秒执行一次
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        messageDisplayJob?.cancel()
    }

    /**
     * 下载朋友圈图片
     */
    suspend fun downloadMomentImage(momentImage: ChatMomentImage) {
        // The download runs on IO and only the toast switches back to Main.
        withContext(Dispatchers.IO) {
            // A null URL becomes an empty string, so fetchToCache decides the result.
            val isSuccess =
                fetchToCache(this@MsgMomentGenerateActivity, momentImage.wholeUrl ?: "")
            withContext(Dispatchers.Main) {
                if (isSuccess) {
                    AppToasts.showMessage(getString(R.string.download_success))
                } else {
                    AppToasts.showMessage(getString(R.string.download_failed))
                }
            }
        }
    }

    /**
     * After the user grants permission, the image is re-read from the pager position, because the
     * callback does not receive the image passed to saveMomentImage.
     */
    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                lifecycleScope.launch {
                    // 权限请求回调时，使用当前 ViewPager 指向的图片
                    val currentImage =
                        generatedMomentImageList.getOrNull(mBinding.vp.currentItem)
                            ?: return@launch
                    downloadMomentImage(currentImage)
                }
            }
        }

    /**
     * API 29 and above save directly; older versions download only after the permission callback
     * grants storage access.
     */
    private fun saveMomentImage(momentImage: ChatMomentImage) {
        lifecycleScope.launch {
            // Android 10 (API 29) 及以上版本，无需存储权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                downloadMomentImage(momentImage)
            } else {
                // Android 9 (API 28) 及以下版本，需要 WRITE_EXTERNAL_STORAGE 权限
                storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    private fun initializeViewPager() {
        mBinding.vp
            .adapter = momentImageAdapter
        // Keeps two neighbouring pages loaded on each side.
        mBinding.vp.offscreenPageLimit = 2
        mBinding.vp.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Only two dots exist, so any page index of 2 or more leaves both dots unselected.
            override fun onPageSelected(i: Int) {
                super.onPageSelected(i)
                mBinding.dot1.setBackgroundResource(if (i == 0) R.drawable.drawable_dot_2 else R.drawable.drawable_dot_1)
                mBinding.dot2.setBackgroundResource(if (i == 1) R.drawable.drawable_dot_2 else R.drawable.drawable_dot_1)
            }
        })

        // Dot visibility follows the number of images received.
        mBinding.dot1.isVisible = generatedMomentImageList.size > 0
        mBinding.dot2.isVisible = generatedMomentImageList.size > 1
    }

    /**
     * Computed on every read, so it reflects changes the user makes in system settings.
     */
    val shouldShowNotificationPrompt: Boolean
        get() {
            return !NotificationManagerCompat.from(AppContext.get()).areNotificationsEnabled()
        }

    /**
     * The result updates both the button visibility and the hint text to match the grant.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            mBinding.ivNotifyGet.isVisible = !isGranted
            if (!isGranted) {
                mBinding.tvNotifyContent.text = getString(R.string.moment_notify_1)
            } else {
                mBinding.tvNotifyContent.text = getString(R.string.moment_notify_2)
            }
        }

    @SuppressLint("ClickableViewAccessibility")
    private fun initNotifyView() {
        mBinding.ivNotifyGet.isVisible = shouldShowNotificationPrompt

        if (shouldShowNotificationPrompt) {
            mBinding.tvNotifyContent.text = getString(R.string.moment_notify_1)
        } else {
            mBinding.tvNotifyContent.text = getString(R.string.moment_notify_2)
        }
    }

    /**
     * Re-checks notification state when the user returns, for example from the settings screen
     * opened on older Android versions.
     */
    override fun onResume() {
        super.onResume()
        initNotifyView()
    }

}
