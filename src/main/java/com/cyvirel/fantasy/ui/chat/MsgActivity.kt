/*
 * Runs a one-to-one chat screen with a bot. A reversed RecyclerView shows the messages with the
 * newest at position 0, and a ConcatAdapter appends a character intro and a hint row after them.
 * initView wires the list, the buttons, the input watcher, the flow observers, the notification
 * banner and the keyboard handling, in that order. Sending text emits a user message and a loading
 * placeholder to the view model's msgFlow, then starts a ChatStreamClient whose events go to
 * handleMessageEvent in the view model scope and also to SendingStatusObserver, which enables or
 * disables input. Helper objects receive the activity and call back into its public members such
 * as updateDisplayedMessage and updateUIForSendingStatus, and they share state through
 * chatViewModel.sending and shouldFollowKeyboard.
 */
package com.cyvirel.fantasy.ui.chat

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppContext
import event.bus.FlowBus
import chatkit.CharacterIntroAdapter
import app.chat2.MsgToolDialog
import app.chat2.ChatEditDialog
import app.chat2.ChatTipAdapter
import app.chat2.TaskImageCache
import app.chat2.MsgAdapter
import app.chat2.MomentSelectFragment
import app.chat2.ChatRecommendDialog
import chatkit.RegenerateDialog
import app.chat2.SpecialActionsDialog
import coil.load
import com.fantasychat.withai.R
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityChatBinding
import com.cyvirel.fantasy.databinding.LayoutMsgPopBinding
import com.cyvirel.fantasy.ui.detail.CharacterCardPreviewActivity
import com.cyvirel.fantasy.ui.detail.CharacterDetailActivity
import com.cyvirel.fantasy_base.bean.CardItem
import com.cyvirel.fantasy_base.dao.msg.updateMessage
import app.chat2.handleMessageEvent
import app.coroutine.AppScope
import app.init.StyleChangedEvent
import app.init.IntListHolder
import app.init.ItemFlagState
import app.init.SizePair
import image.blur.loadBlurred
import keyboard.KeyboardManager
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.chat.BotTextMessage
import app.chat.ChatImageMessage
import app.chat.ChatInfo
import app.chat.ChatMessage
import app.chat.ChatStreamClient
import app.chat.LoadingStateMessage
import app.chat.UserTextMessage
import app.util.ClipboardUtil
import app.config.AppSettings
import app.config.UserWorker
import gems.GemsDialog
import app.ui.base.AppToasts
import views.ViewUtils
import views.setOnClick
import java.util.UUID
import kotlin.math.roundToInt

class MsgActivity : BaseFantasyActivity<ActivityChatBinding>() {
    /**
     * Holds only the most recent margin animator started by resetKeyboardMarginOnFocusLoss, so
     * that onDestroy can cancel it.
     */
    private var keyboardAnimationController: ValueAnimator? = null
    /**
     * The view model is built through MsgViewModelInitializer with this activity, and viewModels
     * keeps it across configuration changes.
     */
    val chatViewModel: MsgViewModel by viewModels {
        // A missing "id" extra yields chat id 0.
        viewModelFactory { addInitializer(MsgViewModel::class, MsgViewModelInitializer(this@MsgActivity)) }
    }

    // 通知权限请求启动器
    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onNotificationPermissionResult(this, isGranted)
        }

    /**
     * Lazy, so it is created on first use in setupKeyboardHandling. It supplies isOpen,
     * animDuration and the keyboard state listener.
     */
    private val keyboardManager: KeyboardManager by lazy {
        KeyboardManager(this)
    }
    private val messageHintAdapter by lazy { ChatTipAdapter() }
    private val characterIntroAdapter by lazy { CharacterIntroAdapter() }
    val messageListAdapter by lazy { MsgAdapter() }
    /**
     * Adapter order sets list order. Messages take the first positions, then the intro, then the
     * hint. With the reversed layout, the hint therefore sits at the very top, above the oldest
     * message.
     */
    private val combinedAdapter = ConcatAdapter()
    /**
     * Cleared while resetKeyboardMarginOnFocusLoss animates the bottom margin back to zero. It is
     * set again in that animator's onAnimationEnd, which ValueAnimator also calls after a cancel.
     */
    var shouldFollowKeyboard = true
    /**
     * True only if notifications were disabled when the activity was constructed. Dismissing the
     * banner sets it to false, and onResume then keeps the banner hidden.
     */
    var shouldShowNotificationPrompt: Boolean =
        !NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled()

    /**
     * The observers start only after the list, the adapters and the buttons are configured, so the
     * first events they deliver land on a wired UI. The send button stays disabled from
     * setupSendButton until the first text change or sending status update.
     */
    override fun initView() {
        initializeStatusBar()
        initializeMessageList()
        setupAdapterCallbacks()
        setupUserInteractions()
        setupInputFieldListener()
        observeViewModelEvents()
        initializeNotificationPrompt() // 初始化通知提示
        setupKeyboardHandling()
    }

    private fun initializeStatusBar() {
        ViewUtils.fitStatusBar(mBinding.flLayout)
        ViewUtils.fitStatusBar(mBinding.notify)
    }

    private fun initializeMessageList() {
        combinedAdapter.addAdapter(messageListAdapter)
        combinedAdapter.addAdapter(characterIntroAdapter)
        combinedAdapter.addAdapter(messageHintAdapter)

        // The reverse layout draws position 0 at the bottom. Inserting at 0 therefore adds a
        // message just above the input, and scrolling to 0 shows the newest message.
        val layoutManager = LinearLayoutManager(this@MsgActivity, LinearLayoutManager.VERTICAL, true)
        mBinding.messages.layoutManager = layoutManager
        mBinding.messages.adapter = combinedAdapter

        // One empty item is enough to make the hint adapter render a single row.
        messageHintAdapter.setItems(listOf(""))

        mBinding.messages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 消息列表滚动状态变化处理
                handleMessageListScrollChange(newState)
            }
        })

        // 触摸消息列表时收起键盘
        mBinding.messages.setOnTouchListener { _, _ ->
            window.decorView.hideKeyboard()
            // Returning false leaves the touch unconsumed, so the list still scrolls after the
            // keyboard is hidden.
            false
        }
    }

    private fun handleMessageListScrollChange(newState: Int) {
        // 当用户停止滚动时，恢复特殊动作按钮
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // SCROLL_STATE_IDLE brings the button back. DRAGGING and SETTLING both hide it.
            showSpecialActionButton()
        } else {
            // 当用户开始滚动时，隐藏特殊动作按钮
            hideSpecialActionButton()
        }
    }

    /**
     * 隐藏特殊动作按钮
     */
    private fun hideSpecialActionButton() {
        // The hide animation starts only when the button sits at rest. Repeated DRAGGING and
        // SETTLING callbacks do not restart it, and it is also skipped while a show animation is
        // still moving the button.
        if (mBinding.special.translationX != 0f) return
        // The button slides 60dp to the right and fades to 70% opacity without becoming invisible.
        mBinding.special.animate()
            .alpha(0.7f)
            .translationX(60.dp.toFloat())
            .start()
    }

    /**
     * 显示特殊动作按钮
     */
    private fun showSpecialActionButton() {
        // No guard here, so the button animates back to its rest position even when it is already
        // there.
        mBinding.special.animate()
            .alpha(1f)
            .translationX(0.dp.toFloat())
            .start()
    }

    private fun setupAdapterCallbacks() {
        // updateDisplayedMessage calls this listener's onMessagesChanged after every insert or
        // replacement.
        messageListAdapter.listener = MessageActionListener(this@MsgActivity)
    }

    private fun setupUserInteractions() {
        setupSendButton()
        setupImageSendButton()
        setupToolsButton()
        setupSpecialActionsButton()
        setupBackButton()
        setupBackPressedHandler()

        mBinding.ivMoment.setOnClick {
            // Moments cannot be started while a reply is streaming.
            if (chatViewModel.sending) return@setOnClick
            startMoment()
        }
        // The moment entry and the moment item in the context menu are both limited to adult
        // users.
        mBinding.ivMoment.isVisible = UserWorker.isAdult()
        mBinding.sendIcon.isSelected = false
    }

    /**
     * 设置返回按钮
     */
    private fun setupBackButton() {
        mBinding.ivReturn.setOnClick {
            // Going through the dispatcher, instead of calling finish, lets the callback from
            // setupBackPressedHandler decide whether to show the recommendation dialog first.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun observeChatInfoChanges() = lifecycleScope.launch {
        // collectLatest cancels an unfinished handler when a newer ChatInfo arrives. Because
        // updateChatProfile does not suspend, each value is in practice applied in full.
        chatViewModel.chatInfoFlow.collectLatest { chatInfo ->
            updateChatProfile(chatInfo)
        }
    }

    private fun observeConversationEvents() = lifecycleScope.launch {
        // collect, not collectLatest, so every conversation event reaches ChatEventCollector in
        // order and none is dropped by a newer one.
        chatViewModel.msgFlow.collect(ChatEventCollector(this@MsgActivity))
    }

    /**
     * One coroutine is started per send or retry. It is tied to lifecycleScope, so it only drives
     * UI state and ends with the activity.
     */
    private fun observeMessageSendingStatus(chatStream: Flow<ChatStreamClient.ChatStreamEvent>) =
        lifecycleScope.launch {
            // 根据发送状态更新UI
            SendingStatusObserver(chatStream, this@MsgActivity).observe(this)
        }

    private fun observeMomentSelectToggle() = lifecycleScope.launch {
        FlowBus.eventFlow<ItemFlagState>().collectLatest { event ->
            MomentSelectToggler(this@MsgActivity).toggle(event)
        }
    }

    private fun observeCardUnlockEvents() {
        lifecycleScope.launch {
            FlowBus.eventFlow<IntListHolder>().collectLatest { event ->
                handleCardUnlockEvent(event)
            }
        }
    }

    /**
     * For every card id in the event, each ChatImageMessage with that cardId is marked unlocked,
     * persisted, and redrawn. For example, ids [5, 7] with two image messages for card 5 update
     * and refresh both of those messages, and leave everything else unchanged.
     */
    fun handleCardUnlockEvent(event: IntListHolder) {
        event.ids.forEach { cardId ->
            messageListAdapter.messages.forEach { message ->
                if (message !is ChatImageMessage) return@forEach
                if (message.cardId != cardId) return@forEach
                message.isUnlocked = true
                // The database write is launched on AppScope, not on lifecycleScope, and runs
                // apart from the list update on the next line.
                AppScope.launch { updateMessage(message.id, messageTransform) }
                updateDisplayedMessage(message)
            }
        }
    }

    /**
     * Every collector here runs in lifecycleScope and stops when the activity is destroyed. Each
     * FlowBus event type is handed to its own helper object.
     */
    private fun observeViewModelEvents() {
        observeConversationEvents()
        observeChatInfoChanges()
        observeMomentSelectToggle()
        observeCardUnlockEvents()

        lifecycleScope.launch {
            FlowBus.eventFlow<StyleChangedEvent>().collectLatest { notice ->
                StyleChangeRefresher(this@MsgActivity).refresh(notice)
            }
        }

        lifecycleScope.launch {
            FlowBus.eventFlow<SizePair>().collectLatest { sizePair ->
                ReadReceiptHandler(this@MsgActivity).handle(sizePair)
            }
        }
        lifecycleScope.launch {
            chatViewModel.statusFlow.collectLatest(MsgActivityProgressCollector(this@MsgActivity))
        }

        lifecycleScope.launch {
            chatViewModel.dialogFlow.collectLatest(MsgActivityDownloadStarter(this@MsgActivity))
        }
        lifecycleScope.launch {
            chatViewModel.imageFlow.collectLatest { state ->
                MomentCardLauncher(this@MsgActivity).launch(state)
            }
        }
    }

    /**
     * 关闭消息的编辑选项
     */
    fun disableMessageEditing() {
        // Only BotTextMessage items lose their edit option. A full refresh follows because any row
        // may have changed.
        messageListAdapter.messages.filterIsInstance<BotTextMessage>()
            .forEach { message -> message.canShowEditOption = false }
        messageListAdapter.notifyDataSetChanged()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initializeNotificationPrompt() {
        // 初始化通知权限提示
        mBinding.notify.visibility =
            if (shouldShowNotificationPrompt) View.VISIBLE else View.GONE

        // 设置关闭按钮点击事件
        mBinding.notifyClose.setOnClick {
            dismissNotificationPrompt()
        }

        // 设置点击整个区域请求权限
        mBinding.notify.setOnClick {
            requestNotificationPermission()
        }
    }

    private fun setupSendButton() {
        // Disabled until handleInputTextChanged or updateUIForSendingStatus enables it.
        mBinding.sendIcon.isEnabled = false
        mBinding.sendIcon.setOnClick {
            handleSendButtonClick()
        }
    }

    private fun handleSendButtonClick() {
        //输入框文本
        val message = mBinding.editText.text?.toString()
        // Adult users have two paths. Text is sent, while a blank field opens the chat settings
        // dialog, but only when chatModel is on. For other users, blank input does nothing.
        if (UserWorker.isAdult()) {
            if (message != null && !message.isBlank()) {
                //发送文本信息
                sendTextMessage(message)
            } else {
                // 显示聊天设置对话框
                if (chatViewModel.chatInfo.chatModel) openChatSettingsDialog()
            }
        } else {
            //发送文本信息
            if (message != null && !message.isBlank()) {
                sendTextMessage(message)
            }
        }
    }

    /**
     * One random number gives every id for this exchange. If messageId is 1000, the user message
     * gets id -999, and the loading placeholder and the bot reply both get -1000. Because of that,
     * the reply replaces the placeholder when updateDisplayedMessage matches by id.
     */
    private fun sendTextMessage(message: String) {
        window.decorView.hideKeyboard()
        val text = message.trim()
        val messageId = kotlin.math.abs(UUID.randomUUID().hashCode())
        val userMessage = UserTextMessage(1 - messageId, text, false)
        val conversationFlow = chatViewModel.msgFlow
        // The user message is emitted before the placeholder. Each is inserted at position 0, so
        // the placeholder ends up below the user message.
        conversationFlow.tryEmit(MsgEvent.MessageReceived(userMessage))

        val stream = LoadingStateMessage(-messageId)
        conversationFlow.tryEmit(MsgEvent.MessageReceived(stream))

        val response = BotTextMessage(-messageId)

        val chatStream = ChatStreamClient()
        val status = chatStream.eventChannel
        // Events are handled in viewModelScope, so building the reply is not tied to this
        // activity. Collection is set up before startStream is called.
        status.onEach { event ->
            handleMessageEvent(chatViewModel, response, userMessage, stream, event)
        }.launchIn(chatViewModel.viewModelScope)

        chatStream.startStream(false, text, chatViewModel.botId, chatViewModel.currentModel)
        // The same event flow also drives enabling and disabling the input through
        // SendingStatusObserver.
        observeMessageSendingStatus(status)
        // Clearing the text fires the watcher, which recomputes the send button state.
        clearInputField()
    }

    private fun setupImageSendButton() {
        mBinding.sendImg.setOnClick {
            handleImageSendClick()
        }
    }

    private fun handleImageSendClick() {
        // sendImg.isSelected mirrors chatInfo.photoEnable, or is forced on by
        // updateImageSendCapability. When it is off, only a toast is shown.
        if (!mBinding.sendImg.isSelected) {
            val content = getString(R.string.no_more_photo)
            AppToasts.showMessage(content)
            return
        }
        // Disabled for the duration of the request. The callback passed to sendImage enables it
        // again.
        mBinding.sendImg.isEnabled = false
        chatViewModel.sendImage {
            mBinding.sendImg.isEnabled = true
        }
    }

    private fun setupToolsButton() {
        mBinding.ivTools.setOnClick { openChatSettingsDialog() }
        // 处理翻译按钮状态
        if (AppSettings.appConfig?.autoTranslate == 0) {
            chatViewModel.isTranslate = false
            AppSettings.getStorage().put(false, "talk_translate")
        }
        mBinding.head.setOnClick {
            CharacterDetailActivity.start(this@MsgActivity, chatViewModel.botId)
        }
    }

    private fun openChatSettingsDialog() {
        MsgToolDialog().apply {
            arguments = bundleOf(CHAT_ID to chatViewModel.botId)
        }.show(supportFragmentManager)
    }

    // 显示推荐对话框
    private fun showRecommendationDialog() {
        // The flag lives on the dialog class, not on this activity. Once it is set, the next back
        // press in setupBackPressedHandler leaves the screen.
        ChatRecommendDialog.sIsVisible = true // 标记为已显示
        ChatRecommendDialog().apply {
            arguments = bundleOf(CHAT_ID to chatViewModel.botId)
        }.show(supportFragmentManager)
    }

    private fun setupInputFieldListener() {
        mBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                handleInputTextChanged(editable)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun handleInputTextChanged(text: Editable?) {
        // In chat-model mode an adult user can always press send. The button is selected when the
        // field is empty, which marks the press as opening settings. Everyone else gets a button
        // that is enabled whenever no reply is streaming, even with empty text, because
        // handleSendButtonClick ignores blank input.
        if (chatViewModel.chatInfo.chatModel && UserWorker.isAdult()) {
            if (text.isNullOrEmpty()) {
                mBinding.sendIcon.isSelected = true
                mBinding.sendIcon.isEnabled = true
            } else {
                mBinding.sendIcon.isSelected = false
                mBinding.sendIcon.isEnabled = true
            }
        } else {
            mBinding.sendIcon.isSelected = false
            mBinding.sendIcon.isEnabled = !chatViewModel.sending
        }
    }

    private fun setupKeyboardHandling() {
        keyboardManager.setOnKeyboardStateListener {
            onKeyboardOpenedAction = {
                scrollToLatestMessage()
            }

            // KeyboardInsetListener receives the activity and handles height changes.
            onKeyboardHeightChanged = KeyboardInsetListener(this@MsgActivity)

            onKeyboardClosedAction = {
                mBinding.editText.clearFocus()
            }
        }
    }

    private fun setupSpecialActionsButton() {
        mBinding.special.setOnClick {
            window.decorView.hideKeyboard()
            // The dialog is shown only after the keyboard's hide animation has had time to finish.
            mBinding.special.postDelayed({
                showSpecialActionsDialog()
            }, keyboardManager.animDuration)
        }
    }

    private fun openImagePreviewActivity(imageCard: ChatImageMessage) {
        val characterId = chatViewModel.botId
        val cardItem = CardItem(
            imageCard.content,
            imageCard.cardId,
            imageCard.intimacyValue,
            imageCard.isUnlocked,
            imageCard.requiredPoints
        )
        // The preview gets a single-item list built from this message and opens at index 0.
        CharacterCardPreviewActivity.launch(this, characterId, 0, false, arrayListOf(cardItem))
    }

    fun handleImageMessageClick(imageCard: ChatImageMessage) {
        if (imageCard.isUnlocked) {
            openImagePreviewActivity(imageCard)
        } else {
            // Locked cards go to the view model's unlock flow instead of the preview.
            chatViewModel.launchUnlock(imageCard)
        }
    }

    /**
     * Retries reuse the existing user message, which is already in the list, so only a new
     * placeholder and reply are created. Their id is the negated user id, so a user message with
     * id -999 gets a placeholder with id 999.
     */
    fun retryFailedMessage(sendMessage: UserTextMessage) {
        window.decorView.hideKeyboard()
        sendMessage.hasSendFailure = false
        val stream = LoadingStateMessage(-sendMessage.id)
        chatViewModel.msgFlow.tryEmit(MsgEvent.MessageReceived(stream))
        val response = BotTextMessage(-sendMessage.id)
        val chatStream = ChatStreamClient()
        val status = chatStream.eventChannel
        status.onEach { event ->
            handleMessageEvent(chatViewModel, response, sendMessage, stream, event)
        }.launchIn(chatViewModel.viewModelScope)
        chatStream.startStream(false, sendMessage.content, chatViewModel.botId, chatViewModel.currentModel)
        observeMessageSendingStatus(status)
        // Any text typed since the failure is cleared as well.
        clearInputField()
    }

    fun handleMessageRefresh(message: BotTextMessage) {
        // Looks for a user message whose id equals the bot message's id. The result may be null,
        // and both paths below accept that.
        val sendMessage =
            messageListAdapter.messages.find { it is UserTextMessage && it.id == message.id } as? UserTextMessage
        // AppSettings.regenerateRemind decides whether the user must confirm in RegenerateDialog
        // or the refresh starts immediately.
        if (AppSettings.regenerateRemind) {
            showRegenerateConfirmDialog(message, sendMessage)
        } else {
            chatViewModel.refreshMessage(message, sendMessage)
        }
    }

    private fun showRegenerateConfirmDialog(
        message: BotTextMessage,
        sendMessage: UserTextMessage?
    ) {
        RegenerateDialog().apply {
            arguments = bundleOf(
                "message" to message,
                "sendMessage" to sendMessage,
                CHAT_ID to chatViewModel.botId
            )
        }.show(supportFragmentManager)
    }

    fun showMessageEditDialog(message: BotTextMessage) {
        // 显示消息编辑对话框
        ChatEditDialog().apply {
            // bundleOf throws IllegalArgumentException at runtime if a value's type cannot be
            // stored in a Bundle.
            arguments = bundleOf(
                "asdasdasd" to message,
                CHAT_ID to chatViewModel.botId
            )
        }.show(supportFragmentManager)
    }

    fun showSpecialActionsDialog() {
        SpecialActionsDialog().apply {
            arguments = bundleOf(CHAT_ID to chatViewModel.botId)
        }.show(supportFragmentManager)
    }

    fun showRechargeDialog() {
        // The tag check prevents a second pay dialog from stacking on one that is already shown.
        if (supportFragmentManager.findFragmentByTag("payDialog") != null) return
        GemsDialog().show(supportFragmentManager, "payDialog")
    }

    private fun setupBackPressedHandler() {
        // The first back press shows the recommendation dialog if it has not been shown yet. Later
        // presses disable this callback and re-dispatch, so the default back handling runs.
        // Because the callback stays disabled, every press after that goes straight through.
        onBackPressedDispatcher.addCallback(this@MsgActivity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 如果推荐弹窗尚未显示，则显示它并阻止返回
                if (!ChatRecommendDialog.sIsVisible) {
                    showRecommendationDialog()
                } else {
                    // 如果弹窗已经显示，允许正常返回操作
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    /**
     * The keyboard is hidden, a snapshot of the pressed row is drawn over a dim layer, and the
     * popup is placed according to how many items are visible. Dismissing the popup removes the
     * layer again.
     */
    fun showMessageContextMenu(view: View, message: ChatMessage) {
        window.decorView.hideKeyboard()
        createShadowOverlay(view)
        // The FrameLayout only supplies layout params for inflation, and nothing is attached to
        // it.
        val popBinding = LayoutMsgPopBinding.inflate(layoutInflater, FrameLayout(this), false)
        val popupWindow = createContextPopup(popBinding)
        positionContextMenu(popupWindow, view, configureContextMenuOptions(popBinding, message))
        setupContextMenuActions(popBinding, popupWindow, message)
    }

    /**
     * 根据消息类型设置菜单项可见性，返回可见的消息操作项数量
     */
    private fun configureContextMenuOptions(popBinding: LayoutMsgPopBinding, message: ChatMessage): Int {
        val isBotMessage = message is BotTextMessage
        val isTextMessage = isBotMessage || message is UserTextMessage
        popBinding.translateLayout.isVisible = isBotMessage
        popBinding.copyLayout.isVisible = isTextMessage
        popBinding.momentLayout.isVisible = UserWorker.isAdult()
        // Delete, report and download are always offered.
        return listOf(isBotMessage, isTextMessage, UserWorker.isAdult()).count { it } + 3
    }

    /**
     * The popup is focusable, so it takes input focus and the back key closes it. Its dismiss
     * listener hides the overlay that createShadowOverlay showed.
     */
    private fun createContextPopup(popBinding: LayoutMsgPopBinding): PopupWindow =
        PopupWindow(
            popBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            setOnDismissListener {
                mBinding.flShadow.isVisible = false
            }
        }

    /**
     * 将被长按的消息绘制到遮罩层上的同一位置
     */
    private fun createShadowOverlay(view: View) {
        mBinding.flShadow.isVisible = true
        try {
            val layerType = view.layerType
            // Drawing into a bitmap Canvas needs a software layer. The original layer type is
            // restored right after the snapshot is taken.
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // A view that has not been laid out has zero width or height, and createBitmap throws
            // for that. The catch then hides the overlay.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            view.setLayerType(layerType, null)
            mBinding.ivShadow.setImageBitmap(bitmap)
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            // Screen coordinates become margins, so the snapshot covers the pressed row.
            mBinding.ivShadow.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = location[0]
                topMargin = location[1]
                width = view.width
                height = view.height
            }
        } catch (e: Exception) {
            mBinding.flShadow.isVisible = false
        }
    }

    /**
     * 下方空间不足时菜单显示在消息上方
     */
    private fun positionContextMenu(popupWindow: PopupWindow, view: View, optionCount: Int) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val viewBottom = location[1] + view.height
        val spaceBelow = resources.displayMetrics.heightPixels - viewBottom
        // Estimates the menu height as 57dp per item, counting at least 3 items, plus 20dp. At
        // density 3 with 6 items, that is 171 × 6 + 60 = 1086px. If less room than that remains
        // below the row, the menu opens upward.
        val menuHeight = dpToPx(57f) * maxOf(optionCount, 3) + dpToPx(20f)
        if (spaceBelow < menuHeight) {
            // showAsDropDown anchors to the bottom of the view. Shifting up by the view's height
            // reaches its top, and shifting up by menuHeight more makes the menu end there.
            popupWindow.showAsDropDown(view, -10.dp, -view.height - menuHeight, Gravity.START)
        } else {
            popupWindow.showAsDropDown(view, -10.dp, 20.dp, Gravity.START)
        }
    }

    /**
     * Each listener receives the popup so it can dismiss it. Hidden items still get listeners, but
     * invisible views receive no clicks.
     */
    private fun setupContextMenuActions(popBinding: LayoutMsgPopBinding, popupWindow: PopupWindow, message: ChatMessage) {
        popBinding.deleteLayout.setOnClick(DeleteMessageClickListener(popupWindow, this, message))
        popBinding.copyLayout.setOnClick(CopyMessageClickListener(popupWindow, this, message))
        popBinding.translateLayout.setOnClick(ChatMessageActionListener(popupWindow, this, message))
        popBinding.momentLayout.setOnClick(MomentClickListener(popupWindow, this, message))
        popBinding.reportLayout.setOnClick(ReportClickListener(popupWindow, this))
        popBinding.downloadLayout.setOnClick(UnlockCostClickListener(popupWindow, this))
    }

    fun updateChatProfile(chatInfo: ChatInfo) {
        updateImageSendCapability(chatInfo)
        updateFreeMessageDisplay(chatInfo)
        updateScenarioDisplay(chatInfo)
        updateCharacterInfo(chatInfo)
        updateSpecialActionsAvailability(chatInfo)
    }

    private fun updateImageSendCapability(chatInfo: ChatInfo) {
        // Selection first follows photoEnable. An adult user in chat-model mode with an empty
        // field then gets the button forced on, whatever photoEnable says.
        mBinding.sendImg.isSelected = chatInfo.photoEnable
        if (UserWorker.isAdult() && chatInfo.chatModel && mBinding.editText.text.isNullOrEmpty()) {
            mBinding.sendImg.isEnabled = true
            mBinding.sendImg.isSelected = true
        }
    }

    private fun updateFreeMessageDisplay(chatInfo: ChatInfo) {
        // 0 hides the badge, 5 shows "5 " and 150 shows "99+ ".
        mBinding.free.isVisible = chatInfo.freeNum > 0
        mBinding.free.text = if (chatInfo.freeNum > 99) "99+ " else "${chatInfo.freeNum} "
    }

    private fun updateScenarioDisplay(chatInfo: ChatInfo) {
        val scenario = chatInfo.scenario.ifEmpty {
            chatInfo.sceneScenario
        }
        // When both scenario fields are empty, the intro keeps whatever items it already had
        // instead of being cleared.
        if (scenario.isEmpty()) return
        characterIntroAdapter.setItems(listOf(chatInfo.scenario.ifEmpty {
            chatInfo.sceneScenario
        }))
    }

    private fun updateCharacterInfo(chatInfo: ChatInfo) {
        val profile = chatInfo.info
        mBinding.botName.text = profile.name
        mBinding.head.loadBlurred(profile.avatar, R.drawable.head_default)
        // The name and avatar are applied on every update. The background is reloaded only when
        // its URL differs from the one stored in the tag, so repeated ChatInfo emissions do not
        // restart the crossfade.
        if (mBinding.bgFilter.tag == profile.background) return
        mBinding.bgFilter.tag = profile.background
        mBinding.bgFilter.load(profile.background) {
            crossfade(true)
        }
    }

    private fun updateSpecialActionsAvailability(chatInfo: ChatInfo) {
        // The special-actions button appears only when a product is present.
        mBinding.special.isVisible = chatInfo.product != null
    }

    fun updateDisplayedMessage(message: ChatMessage) {
        // Matching is by id, so a reply takes the place of its loading placeholder. A message not
        // in the list is inserted at 0, the bottom; a known one is replaced in place.
        val index = messageListAdapter.messages.indexOfFirst(MessageIdMatcher(message))
        if (index == -1) {
            messageListAdapter.messages.add(0, message)
            messageListAdapter.notifyItemInserted(0)
            messageListAdapter.listener?.onMessagesChanged()
            // The scroll waits for the next layout pass, so the new item exists, and it only
            // scrolls when the newest position is not already the first visible one. A replacement
            // refreshes the list without scrolling.
            mBinding.messages.post { scrollToLatestIfNeeded(this) }
        } else {
            messageListAdapter.messages[index] = message
            messageListAdapter.notifyDataSetChanged()
            messageListAdapter.listener?.onMessagesChanged()
        }
    }

    fun scrollToLatestMessage() {
        // Jumps without animation, unlike the smooth scroll in scrollToLatestIfNeeded.
        mBinding.messages.scrollToPosition(0)
    }

    private fun resetKeyboardMarginOnFocusLoss(hasFocus: Boolean) {
        // All of these must hold for the reset to run: API 30 or higher, the window has lost
        // focus, the keyboard is open, and the bottom container still has a positive margin.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
        if (hasFocus || !keyboardManager.isOpen) return
        val bottomContainerParams =
            mBinding.bottomContainer.layoutParams as? ViewGroup.MarginLayoutParams
        if ((bottomContainerParams?.bottomMargin ?: 0) <= 0) return
        // While this is false, the margin is driven only by this animator. For example, a margin
        // of 840 animates from 840 to 0 over the keyboard's animation duration.
        shouldFollowKeyboard = false
        mBinding.editText.clearFocus()
        mBinding.editText.hideKeyboard()
        val textInputParams =
            mBinding.bottomContainer.layoutParams as? ViewGroup.MarginLayoutParams
        val controller = ValueAnimator.ofInt(
            textInputParams?.bottomMargin ?: 0, 0
        )
        controller.duration = keyboardManager.animDuration
        controller.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                shouldFollowKeyboard = true
            }
        })
        controller.addUpdateListener { onKeyboardAnimationUpdate(this, it) }
        controller.start()
        // Stored so that onDestroy can cancel it. Cancelling still runs onAnimationEnd, which
        // restores shouldFollowKeyboard.
        keyboardAnimationController = controller
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        resetKeyboardMarginOnFocusLoss(hasFocus)
    }

    private fun requestNotificationPermission() {
        // From API 33 the runtime POST_NOTIFICATIONS permission is requested when missing, and a
        // toast is shown when it is already granted. Older versions hand off to
        // ClipboardUtil.openNotificationSettings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ 需要运行时权限
            if (ContextCompat.checkSelfPermission(
                    this@MsgActivity, Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // 权限未授予，请求权限
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                AppToasts.showMessage("")
            }
        } else {
            // 低版本 Android 打开通知设置
            ClipboardUtil.openNotificationSettings(this)
        }
    }

    private fun dismissNotificationPrompt() {
        // The flag is cleared first, so onResume will not show the banner again. The banner then
        // slides up by its own height over 300ms before it is hidden.
        shouldShowNotificationPrompt = false
        mBinding.notify.animate().translationY(-mBinding.notify.height.toFloat()).withEndAction {
            hideNotificationPromptNow(this)
        }.setDuration(300).start()
    }

    /**
     * True for every event other than Start and Receiving, which are the two states that
     * updateUIForSendingStatus treats as sending.
     */
    fun shouldStopObservingStatus(status: ChatStreamClient.ChatStreamEvent) =
        status != ChatStreamClient.ChatStreamEvent.Start && status !is ChatStreamClient.ChatStreamEvent.Receiving

    fun updateUIForSendingStatus(status: ChatStreamClient.ChatStreamEvent) {
        val isSending =
            status == ChatStreamClient.ChatStreamEvent.Start || status is ChatStreamClient.ChatStreamEvent.Receiving
        // This shared flag also blocks moments and the send button elsewhere.
        chatViewModel.sending = isSending

        val shouldEnable = !isSending

        mBinding.editText.isEnabled = shouldEnable
        mBinding.sendImg.isEnabled = shouldEnable
        // Adult users can press send whenever nothing is streaming, because an empty send opens
        // settings. Everyone else also needs text in the field.
        mBinding.sendIcon.isEnabled =
            if (UserWorker.isAdult()) shouldEnable else !isSending && !mBinding.editText.text.isNullOrEmpty()
    }

    /**
     * Rounds to the nearest pixel using the system density, not the activity's resources. At
     * density 2.75, 57f gives 156.75, which rounds to 157.
     */
    fun dpToPx(dp: Float): Int {
        return (dp * Resources.getSystem().displayMetrics.density).roundToInt()
    }

    /**
     * Adds 0.5 and truncates, which rounds positive values the same way dpToPx does. At density
     * 2.75, 20.dp gives 55.5, which becomes 55.
     */
    private val Int.dp: Int
        get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * 收起软键盘
     */
    private fun View.hideKeyboard() {
        // From API 30 the insets controller hides the IME, and a view that is not attached has no
        // controller, so nothing happens. Earlier versions use InputMethodManager, and runCatching
        // swallows any failure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            runCatching {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.hideSoftInputFromWindow(windowToken, 0)
            }
        }
    }

    fun loadMoreHistoryMessages() {
        lifecycleScope.launch {
            // coroutineScope makes this coroutine wait for any children started inside the block.
            // Running in lifecycleScope, the load stops when the activity is destroyed.
            coroutineScope {
                HistoryLoadCoroutine(this@MsgActivity).load()
            }
        }
    }

    private fun clearInputField() {
        mBinding.editText.text?.clear()
        mBinding.editText.clearFocus()
    }

    fun startMoment(message: ChatMessage? = null) {
        // Only text messages are copied into the view model's moment list, in list order with the
        // newest first.
        chatViewModel.momentList.clear()
        chatViewModel.momentList.addAll(messageListAdapter.messages.filter { it is UserTextMessage || it is BotTextMessage })
        for ((index, item) in chatViewModel.momentList.withIndex()) {
            // Without a message, the first four entries are preselected, which are the four
            // newest. So 10 text messages give 4 selected, and 2 give both. With a message, only
            // the item equal to it is selected.
            item.selected = if (message == null) index < 4 else item == message
        }
        mBinding.flMomentContainer.visibility = View.VISIBLE
        // 启动Fragment
        supportFragmentManager.beginTransaction().replace(
            R.id.fl_moment_container,
            MomentSelectFragment().apply {
                arguments = bundleOf(
                    "botId" to chatViewModel.botId,
                    "isGroup" to false,
                    "bg" to chatViewModel.chatInfo.info.background
                )
            },
            "MomentSelectFragment"
        ).commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the animator runs its end listener, which restores shouldFollowKeyboard.
        keyboardAnimationController?.cancel()
        // The shared cache is cleared under its own lock. Every task job is cancelled and both
        // maps are emptied, which affects all users of TaskImageCache.
        synchronized(TaskImageCache.lock) {
            TaskImageCache.taskJobs.values.forEach { it.cancel() }
            TaskImageCache.taskJobs.clear()
            TaskImageCache.pendingTaskImagesFlows.clear()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.hasExtra("background")) {
            val background = intent.getStringExtra("background")
            if (!background.isNullOrEmpty()) {
                // The query string is dropped before loading, and hardware bitmaps are turned off
                // for this request.
                mBinding.bgFilter.load(background.substringBefore("?")) {
                    crossfade(true)
                    allowHardware(false)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked again on every resume so that returning from the system settings updates the
        // banner. It shows only while notifications are off and the banner has not been dismissed.
        mBinding.notify.isVisible =
            !NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled() && shouldShowNotificationPrompt
    }

    companion object {
        /**
         * The bundle key that every dialog launched here uses to receive the bot id.
         */
        const val CHAT_ID = "chat_botId"

        // The notification permission answer: the banner shows while it is refused.
        @JvmStatic
        fun onNotificationPermissionResult(activity: MsgActivity, isGranted: Boolean) {
            // 用户拒绝权限，显示提示；同意则隐藏提示
            activity.mBinding.notify.visibility = if (!isGranted) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun hideNotificationPromptNow(activity: MsgActivity) {
            // Any exception thrown while hiding the banner is swallowed.
            runCatching {
                activity.mBinding.notify.visibility = View.GONE
            }
        }

        @JvmStatic
        fun scrollToLatestIfNeeded(activity: MsgActivity) {
            // The cast relies on the LinearLayoutManager set in initializeMessageList.
            val layoutManager = activity.mBinding.messages.layoutManager as LinearLayoutManager
            if (layoutManager.findFirstVisibleItemPosition() != 0) {
                activity.mBinding.messages.smoothScrollToPosition(0)
            }
        }

        // One step of the bottom container's margin animation.
        @JvmStatic
        fun onKeyboardAnimationUpdate(activity: MsgActivity, animation: ValueAnimator) {
            // ValueAnimator.ofInt produces Int values, so the cast holds for animators created in
            // resetKeyboardMarginOnFocusLoss.
            val margin = animation.animatedValue as Int
            activity.mBinding.bottomContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = margin
            }
        }
    }
}
