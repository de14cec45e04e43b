/*
 * Shows a character's cards full screen in a swipeable pager and lets the user report the
 * character, download the current card, or chat with it as the background. initView sets things up
 * in order: the intent fills characterCardList and the view model's roleId, the pager is filled
 * and moved to the requested page, the one-time guide is shown, and then the buttons and the
 * FlowBus unlock listener are wired. Locked cards send every action through the unlock dialog
 * first. Unlocked cards download directly, or update the cached background, call updateCard and
 * open MsgActivity. Unlock events from FlowBus set isUnlock on the adapter's items and rebind the
 * pager.
 */
package com.cyvirel.fantasy.ui.detail

import app.coroutine.launchSafely
import app.ui.base.RecyclerViewAdapter
import android.Manifest
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import event.bus.FlowBus
import app.character.cache.CharacterCacheService
import character.detail.CharacterDetailViewModel
import com.cyvirel.fantasy.ui.detail.ImageClickListener
import com.fantasychat.withai.R
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityCharacterBigBinding
import com.cyvirel.fantasy.databinding.AdapterBigCardBinding
import com.cyvirel.fantasy.ui.chat.MsgActivity
import com.cyvirel.fantasy.ui.set.ReportActivity
import com.cyvirel.fantasy_base.bean.CardItem
import app.config.AppSettings
import app.config.DownloadResult
import app.config.ImageDownloadCoroutine
import app.dialog.showDialog
import app.init.IntListHolder
import views.setOnClick
import views.ViewUtils
import image.blur.loadBlurred
import image.blur.loadImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.net.service.ApiClient

class CharacterCardPreviewActivity :
    BaseFantasyActivity<ActivityCharacterBigBinding>() {

    /**
     * 设置RecyclerView
     */
    private fun setupViewPager() {
        // Taps on a page reach handleCardItemClick through the adapter's attachedCallback,
        // together with that page's card and position.
        cardPreviewAdapter.attachedCallback = { data, pos ->
            handleCardItemClick(data, pos)
        }
        mBinding.viewPager.adapter = cardPreviewAdapter
        // Items must be set before setCurrentItem so the requested page exists. characterCardList
        // is already filled because initView calls initializeCharacterData first.
        cardPreviewAdapter.setItems(characterCardList)
        // This reads the position stored by launch. Without it the default 0 opens the first card.
        val position = intent.getIntExtra(KEY_POSITION, 0)
        mBinding.viewPager.setCurrentItem(position, false)
    }

    /**
     * 设置图片操作
     */
    private fun setupActionButtonListeners() {
        setupReportButtonListener()
        setupDownloadButtonListener()
        setupChatButtonListener()
    }

    private fun handleCardItemClick(data: CardItem, pos: Int) {
        // Only locked cards react to a tap. A tap on an unlocked card does nothing here.
        if (!data.isUnlock) {
            showCardUnlockDialog(characterDetailViewModel.roleId, data) { roleId, item ->
                updateCharacterBackground(roleId, item)
            }
        }
    }


    private fun setupReportButtonListener() {
        mBinding.tvReport.setOnClick {
            val intent = Intent(this, ReportActivity::class.java)
            intent.putExtras(
                bundleOf(
                    "sadsdad" to characterDetailViewModel.roleId,
                )
            )
            startActivity(intent)
        }
    }

    private fun setupDownloadButtonListener() {
        mBinding.tvUnlock.setOnClick { handleDownloadButtonClick() }
    }


    private fun setupChatButtonListener() {
        mBinding.tvChat.setOnClick { handleChatButtonClick() }
    }

    /**
     * getCurrentDisplayedCard returns null for an empty or out-of-range pager, and in that case
     * the click is ignored. A locked card must pass the unlock dialog first; an unlocked one goes
     * straight to the chat.
     */
    private fun handleChatButtonClick() {
        getCurrentDisplayedCard()?.let { card ->
            if (!card.isUnlock) {
                handleLockedCardChat(card)
            } else {
                updateCharacterBackground(
                    characterDetailViewModel.roleId,
                    card
                )
            }
        }
    }

    private fun updateCharacterBackground(id: Int, item: CardItem) {
        // The cached character's backgroundImg is changed only after updateCard succeeds, so the
        // chat screen and later reads see the new card once the server has accepted it.
        lifecycleScope.launchSafely {
            val cardId = item.id
            // The request tells the server which list the card came from: 1 when the screen was
            // launched with moment true, 0 otherwise.
            val type = if (isMoment) 1 else 0
            val map =
                mapOf(
                    "bot_id" to id,
                    "card_id" to cardId,
                    "type" to type,
                )

            // These steps run in order inside one coroutine: updateCard, then preload of the
            // character, then navigation. If either call throws, the coroutine ends and
            // MsgActivity is not opened.
            ApiClient.botApi.updateCard(map)
            CharacterCacheService.updateCharacter(id) {
                background = item.cardUrl
            }
            CharacterCacheService.preload(id)

            navigateToChatActivity(item)
        }
    }

    private fun getCurrentDisplayedCard(): CardItem? {
        val currentPosition = mBinding.viewPager.currentItem
        return if (isValidPosition(currentPosition)) {
            // items holds the adapter's cards, so the element is a CardItem. The position
            // was bounds-checked just above.
            cardPreviewAdapter.items.toList()[currentPosition]
        } else null
    }

    private fun hideGuideOverlay() {
        mBinding.flGuide.visibility = View.GONE
    }

    private fun initializeCharacterData() {
        // roleId is stored on the view model before any button is wired, because report, chat and
        // download all read it from there.
        val roleId = intent.getIntExtra(KEY_BOT_ID, 0)
        characterDetailViewModel.roleId = roleId
        val imgList = intent.getParcelableArrayListExtra<CardItem>(KEY_CARD_LIST)
            ?: emptyList()
        characterCardList.addAll(imgList)
    }

    private fun initializeGuideFlow() {
        // The flag is set as soon as the guide is first shown, not when Done is tapped. Leaving
        // mid-guide still means it never appears again.
        if (!AppSettings.pictureGuideShown) {
            showInitialGuideStep()
            AppSettings.pictureGuideShown = true
            AppSettings.getStorage().put(true, "is_picture_guide_showed")
        } else {
            hideGuideOverlay()
        }
    }

    private fun isValidPosition(position: Int): Boolean {
        // This is a plain range check. With 3 cards, positions 0 to 2 pass and 3 fails; with no
        // cards, even 0 fails.
        return position >= 0 && position < cardPreviewAdapter.items.size
    }

    private fun isWritePermissionRequired(): Boolean {
        // WRITE_EXTERNAL_STORAGE is requested only below Android Q (API 29). On newer versions the
        // download runs without asking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
    }

    private fun navigateToChatActivity(item: CardItem) {
        val backgroundImg = item.cardUrl
        val intent = Intent(this@CharacterCardPreviewActivity, MsgActivity::class.java)
        // With CLEAR_TOP and SINGLE_TOP, an existing MsgActivity in the task is reused and gets
        // the new extras through onNewIntent. Activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtras(
            bundleOf(
                "id" to characterDetailViewModel.roleId,
                "background" to backgroundImg
            )
        )
        startActivity(intent)
    }

    private fun requestWriteStoragePermission() {
        writeStoragePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun setupGuideNavigationListeners() {
        // These listeners are attached only when the guide is shown. Next moves from step one to
        // step two, and Done hides the whole overlay.
        mBinding.tvNext.setOnClick {
            showSecondGuideStep()
        }
        mBinding.tvDone.setOnClick {
            hideGuideOverlay()
        }
    }

    private fun setupNavigationListeners() {
        mBinding.ivReturn.setOnClick { finish() }
    }

    private fun setupStatusBar() {
        ViewUtils.fitStatusBar(mBinding.llTop)
    }

    private fun showCardUnlockDialog(
        charId: Int,
        card: CardItem,
        handler: (Int, CardItem) -> Unit
    ) {
        showDialog {
            content = getString(R.string.unlock_single_card)
            // The role id, the card and the handler go to UnlockCardDialogListener, which is
            // attached to the dialog's confirm button. The caller's follow-up action, either chat
            // or download, travels with it.
            setPositiveButton(
                listener = UnlockCardDialogListener(
                    this@CharacterCardPreviewActivity,
                    card,
                    handler,
                    charId
                )
            )
        }
    }

    private suspend fun showDownloadFailureMessage() {
        // Callers run on an IO thread. Launching on lifecycleScope and switching to Main lets the
        // toast be shown on the main thread.
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                displayToastMessage(getString(R.string.download_failed))
            }
        }
    }

    private suspend fun showDownloadSuccessMessage() {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                displayToastMessage(getString(R.string.download_success))
            }
        }
    }

    private fun showInitialGuideStep() {
        mBinding.apply {
            clGuide1.visibility = View.VISIBLE
            clGuide2.visibility = View.GONE
            flGuide.visibility = View.VISIBLE
        }
        setupGuideNavigationListeners()
    }

    private fun showSecondGuideStep() {
        mBinding.apply {
            clGuide1.visibility = View.GONE
            clGuide2.visibility = View.VISIBLE
        }
    }

    private val cardPreviewAdapter by lazy { CardPreviewAdapter() }
    /**
     * The launcher is created as a property initializer because registerForActivityResult must be
     * called before the activity is started.
     */
    private val writeStoragePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // On grant, the card is read again from the pager rather than reused from the
                // click. If the user swiped while the permission prompt was open, the newly shown
                // card is downloaded. A denial does nothing.
                executeCurrentCardDownload()
            }
        }

    /**
     * This is read lazily from the intent on first use, which is when updateCharacterBackground
     * builds its request.
     */
    val isMoment: Boolean by lazy { intent.getBooleanExtra(KEY_MOMENT, false) }
    /**
     * This list is filled once from the intent and then handed to the adapter. Later unlock
     * changes are made on the adapter's items, not here.
     */
    private val characterCardList = mutableListOf<CardItem>()

    internal val characterDetailViewModel by viewModels<CharacterDetailViewModel>()

    override fun initView() {
        // 初始化各个组件
        setupStatusBar()
        setupNavigationListeners()
        initializeCharacterData()
        setupViewPager()
        initializeGuideFlow()
        setupActionButtonListeners()
        // 监听解锁请求
        observeCardUnlockEvents()
    }

    //监听解锁请求
    private fun observeCardUnlockEvents() {

        lifecycleScope.launch {
            // This runs for as long as lifecycleScope is active. Every IntListHolder posted on
            // FlowBus marks the card ids it carries as unlocked.
            FlowBus.eventFlow<IntListHolder>().collectLatest {
                updateUnlockedCards(it.ids)
            }
        }
    }

    internal fun updateUnlockedCards(list: List<Int>) {
        // 根据需求更新UI，例如标记对应cardId的item为已解锁
        list.forEach { cardId ->
            updateCardUnlockStatus(cardId, true)
        }
        // All items are rebound, not only the changed ones. Lock overlays, blur and badges then
        // reflect the new isUnlock values.
        cardPreviewAdapter.notifyItemRangeChanged(0, cardPreviewAdapter.items.size)
    }

    private fun updateCardUnlockStatus(cardId: Int, unlocked: Boolean) {
        // toList copies the list but keeps the same CardItem objects. Setting isUnlock here
        // therefore changes the items the adapter binds. Ids that match no card are ignored.
        cardPreviewAdapter.items.toList().forEach {
            if (it.id == cardId) {
                it.isUnlock = unlocked
            }
        }
    }

    /**
     * 下载已解锁的卡片
     * @param currentCardItem 当前显示的卡片
     */
    private fun handleUnlockedCardDownload(currentCardItem: CardItem) {
        if (isWritePermissionRequired()) {
            requestWriteStoragePermission()
        } else {
            executeCardDownload(currentCardItem)
        }
    }

    /**
     * 下载未解锁的卡片
     * @param currentCardItem 当前显示的卡片
     */
    private fun handleLockedCardDownload(currentCardItem: CardItem) {
        // After the unlock dialog, the card passed back by the handler is downloaded. The storage
        // permission check used for unlocked cards is not applied on this path.
        showCardUnlockDialog(characterDetailViewModel.roleId, currentCardItem) { charId, card ->
            executeCardDownload(card)
        }
    }

    private fun handleDownloadButtonClick() {
        getCurrentDisplayedCard()?.let { currentCardItem ->
            if (!currentCardItem.isUnlock) {
                handleLockedCardDownload(currentCardItem)
            } else {
                handleUnlockedCardDownload(currentCardItem)
            }
        }
    }

    private fun handleLockedCardChat(card: CardItem) {
        showCardUnlockDialog(
            characterDetailViewModel.roleId,
            card
        ) { charId, item ->
            updateCharacterBackground(charId, item)
        }
    }

    private fun executeCurrentCardDownload() {
        lifecycleScope.launch {
            val currentPosition = mBinding.viewPager.currentItem
            if (isValidPosition(currentPosition)) {
                // The current page is read inside the coroutine, at the moment the permission
                // result arrives.
                executeCardDownload(cardPreviewAdapter.items.toList()[currentPosition])
            }
        }
    }

    private suspend fun handleDownloadResult(result: DownloadResult) {
        when (result) {
            is DownloadResult.Success -> showDownloadSuccessMessage()
            is DownloadResult.Failure -> showDownloadFailureMessage()
        }
    }

    private fun executeCardDownload(item: CardItem) {
        lifecycleScope.launch {
            // The download and handleDownloadResult both run on an IO thread. The toast helpers
            // switch back to Main themselves.
            withContext(Dispatchers.IO) {
                val url = item.cardUrl
                // ImageDownloadCoroutine is run with the url and this activity. Its DownloadResult
                // decides between the success toast and the failure toast.
                val result = withContext(
                    Dispatchers.IO,
                ) { ImageDownloadCoroutine(url, this@CharacterCardPreviewActivity).run() }
                handleDownloadResult(result)
            }
        }
    }

    private class CardPreviewAdapter : RecyclerViewAdapter<CardItem, AdapterBigCardBinding>() {

        override fun bindItem(
            holder: RecyclerViewAdapter.BindingViewHolder,
            data: CardItem?,
            binding: AdapterBigCardBinding,
            position: Int
        ) {

            if (data != null) {

                // The sharp image is always loaded into ivImage. ivFilter shows either the same
                // image or a blurred copy, depending on lock state.
                binding.ivImage.loadImage(data.cardUrl, R.drawable.ic_normal_holder)

                if (data.isUnlock) {
                    binding.ivFilter.loadImage(data.cardUrl, R.drawable.ic_normal_holder)
                } else {
                    binding.ivFilter.loadBlurred(data.cardUrl)
                }

                // The lock overlay is shown only for locked cards.
                binding.clLock.isVisible = !data.isUnlock
                // Each cost badge is shown only when its value is positive, and "or" only when
                // both are. For example, intimacyValue 5 and point 0 show tvHot with "5", while
                // tvDiamond and tvOr stay hidden.
                val hasIntimacy = data.intimacyValue > 0
                val intimacyText = data.intimacyValue.toString()
                with(binding.tvHot) {
                    text = intimacyText
                    isVisible = hasIntimacy
                }
                val hasPoint = data.point > 0
                val pointText = data.point.toString()

                with(binding.tvDiamond) {
                    text = pointText
                    isVisible = hasPoint
                }
                // 更新“或”显示逻辑
                binding.tvOr.isVisible = (hasIntimacy && hasPoint)

                // The tap listener gets this adapter, the bound card and its position, so a tap
                // can be tied back to the item that was tapped.
                binding.ivImage.setOnViewTapListener(ImageClickListener(this, data, position))
            }
        }
    }

    companion object {
        /**
         * 快速启动卡片预览界面
         */
        fun launch(
            activity: FragmentActivity,
            roleId: Int,
            position: Int,
            moment: Boolean,
            cardList: List<CardItem>
        ) {

            // The key constants are private, so launch is the only way shown to build an intent
            // this activity can read.
            val intent = Intent(activity, CharacterCardPreviewActivity::class.java)
            intent.putExtras(
                bundleOf(
                    KEY_BOT_ID to roleId,
                    KEY_POSITION to position,
                    KEY_CARD_LIST to cardList,
                    KEY_MOMENT to moment
                )
            )
            activity.startActivity(intent)
        }

        private const val KEY_BOT_ID = "aksljdlasj"
        private const val KEY_POSITION = "asdasasd"
        private const val KEY_CARD_LIST = "asda"
        private const val KEY_MOMENT = "alsdjla"
        private const val VIEWPAGER_OFFSCREEN_PAGE_LIMIT = 3
    }
}
