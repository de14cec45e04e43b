/*
 * Shows a summary of one role built in the creation flow and lets the user jump back into that
 * flow, flip the NSFW and public switches, delete the role, or submit it. Role data arrives from
 * two sources, the BotCache observer and viewModel.roleFlow, and both end in updateUIWithRoleData,
 * which redraws every section. The int extra under "hjhg" picks normal, edit or quick mode. The
 * mode decides whether delete is shown, whether the photos row shows, how the submit button is
 * labelled and what it does. Submitting shows a RoleGenerateDialog and awaits
 * viewModel.preview.submit(). On success it returns to HomeActivity.
 */
package com.cyvirel.fantasy.ui.create.role.sub

import android.content.Intent
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexboxLayoutManager
import com.fantasychat.withai.R
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityRolePreviewBinding
import com.cyvirel.fantasy.databinding.AdapterPreviewImgBinding
import com.cyvirel.fantasy.ui.HomeActivity
import com.cyvirel.fantasy.ui.create.role.creation.CharacterCreationActivity
import com.cyvirel.fantasy_base.bean.NewCard
import com.cyvirel.fantasy_base.bean.RoleBean
import com.cyvirel.fantasy_base.dao.role.RoleDatabase
import app.adapter.KeySelectAdapterItem
import app.config.UserWorker
import event.bus.FlowBus
import app.init.NavigateHomeEvent
import app.init.RoleUpdatedEvent
import image.blur.loadImage
import app.init.CloseActivitiesEvent
import app.ui.roles.RoleGenerateDialog
import app.ui.roles.RolePreviewViewModel
import app.ui.roles.deleteRole
import app.ui.roles.loadDraftCards
import app.ui.base.RecyclerViewAdapter
import app.character.create.BotCache
import views.ViewUtils
import app.dialog.ItemSpacingDecoration
import app.dialog.showDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class RolePreviewActivity : BaseFantasyActivity<ActivityRolePreviewBinding>() {

    /**
     * Read lazily from the "hjhg" extra. Both a missing extra and a null intent give
     * STATUS_NORMAL, so any value other than 1 or 2 behaves as normal mode.
     */
    private val creationStatus: Int by lazy {
        intent?.getIntExtra(
            "hjhg",
            STATUS_NORMAL
        ) ?: STATUS_NORMAL
    }
    private val isEditMode: Boolean by lazy { creationStatus == STATUS_EDIT }
    private val isQuickMode: Boolean by lazy { creationStatus == STATUS_QUICK }
    /**
     * With no "ascd" extra the id falls back to SystemClock.elapsedRealtime() truncated to Int.
     * Because the property is lazy, that fallback is fixed on first access and reused for the
     * whole screen.
     */
    private val roleId: Int by lazy {
        intent.getIntExtra(
            "ascd",
            SystemClock.elapsedRealtime().toInt()
        )
    }
    private val keywordTagAdapter: KeySelectAdapterItem by lazy { KeySelectAdapterItem() }
    private val roleImageAdapter: RolePreviewImageAdapter by lazy { RolePreviewImageAdapter() }
    val viewModel: RolePreviewViewModel by viewModels()

    /**
     * Order matters here. initializeViewModel must copy roleId into the view model before
     * observeRoleChanges reads viewModel.roleId for BotCache. loadDraftCards runs last, after
     * every collector and adapter exists.
     */
    override fun initView() {
        setupStatusBar()
        initializeViewModel()
        setupBackButtonBehavior()
        setupDeleteButton()
        observeRoleChanges()
        setupRecyclerViews()
        setupClickListeners()
        configureUIBasedOnMode()

        lifecycleScope.launch { viewModel.loadDraftCards() }
    }

    // region Initialization Methods
    private fun setupStatusBar() {
        ViewUtils.fitStatusBar(mBinding.flLayout)
    }

    private fun initializeViewModel() {
        viewModel.roleId = roleId
    }

    private fun setupBackButtonBehavior() {
        // Every back request goes through here, including ivReturn, which calls
        // onBackPressedDispatcher.onBackPressed().
        onBackPressedDispatcher.addCallback(this) {
            handleBackPress()
        }
    }

    private fun setupDeleteButton() {
        // Delete is offered only in normal mode (status 0). It is hidden in edit (1) and quick (2)
        // modes.
        mBinding.ivDelete.visibility = if (isEditMode || isQuickMode) View.GONE else View.VISIBLE
        mBinding.ivDelete.setOnClickListener(ViewUtils.ClickListener { showDeleteConfirmation() })
    }

    private fun observeRoleChanges() {
        BotCache.observe(lifecycleScope, viewModel.roleId) { data ->
            handleRoleDataUpdate(data)
        }

        lifecycleScope.launch {
            viewModel.roleFlow.collectLatest { data ->
                if (data != null) updateUIWithRoleData(data)
            }
        }

        // Any RoleUpdatedEvent closes this screen. That includes the ones this activity posts
        // itself on deletion and after a successful submit.
        FlowBus.eventFlow<RoleUpdatedEvent>().onEach {
            finish()
        }.launchIn(lifecycleScope)
    }

    private fun setupRecyclerViews() {
        setupKeywordRecyclerView()
        setupPhotosRecyclerView()
    }

    private fun setupClickListeners() {
        setupNavigationClickListeners()
        setupEditSectionClickListeners()
        setupSwitchClickListeners()
        setupActionClickListeners()
    }

    private fun configureUIBasedOnMode() {
        configureNsfwVisibility()
        configureQuickModeSettings()
    }
    // endregion

    // region UI Setup Methods
    private fun setupKeywordRecyclerView() {
        mBinding.rvKey.apply {
            // FlexboxLayoutManager lets the keyword tags wrap onto several lines.
            layoutManager = FlexboxLayoutManager(this@RolePreviewActivity)
            adapter = keywordTagAdapter
            addItemDecoration(ItemSpacingDecoration())
        }
    }

    private fun setupPhotosRecyclerView() {
        mBinding.rvPhotos.apply {
            layoutManager =
                LinearLayoutManager(this@RolePreviewActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = roleImageAdapter
        }
    }

    private fun setupNavigationClickListeners() {
        mBinding.ivReturn.setOnClickListener(ViewUtils.ClickListener { onBackPressedDispatcher.onBackPressed() })
    }

    private fun setupEditSectionClickListeners() {
        // The page index handed to CharacterCreationActivity follows the section tapped. Name,
        // avatar, gender, type and introduction open page 0. Keyword and character open page 1.
        // Scenarios and dialogue open page 2. Photos open page 3.
        listOf(
            mBinding.llName, mBinding.llAvatar,
            mBinding.llGender, mBinding.llType, mBinding.llIntroduction
        ).forEach { view ->
            view.setOnClickListener(ViewUtils.ClickListener { navigateToCreationPage(0) })
        }

        listOf(mBinding.llKeyWord, mBinding.llCharacter).forEach { view ->
            view.setOnClickListener(ViewUtils.ClickListener { navigateToCreationPage(1) })
        }

        listOf(
            mBinding.llScenarioOpener1, mBinding.llScenarioOpener2,
            mBinding.llScenarioOpener3, mBinding.llScenarioOpener4, mBinding.llDialogue
        ).forEach { view ->
            view.setOnClickListener(ViewUtils.ClickListener { navigateToCreationPage(2) })
        }

        mBinding.llPhotos.setOnClickListener(ViewUtils.ClickListener { navigateToCreationPage(3) })
    }

    private fun setupSwitchClickListeners() {
        mBinding.flNsfwSwitch.setOnClickListener(ViewUtils.ClickListener { toggleNsfwMode() })
        mBinding.flPublicSwitch.setOnClickListener(ViewUtils.ClickListener { togglePublicMode() })
    }

    private fun setupActionClickListeners() {
        mBinding.save.setOnClickListener(ViewUtils.ClickListener { handleSubmitAction() })
    }

    private fun configureNsfwVisibility() {
        // The NSFW row shows only when UserWorker.isAdult() returns false.
        mBinding.llNsfw.visibility =
            if (!UserWorker.isAdult()) View.VISIBLE else View.GONE
    }

    private fun configureQuickModeSettings() {
        // In quick mode, photos are hidden and the button reads "next". handleSubmitAction then
        // opens the next creation step instead of a confirmation dialog.
        if (isQuickMode) {
            mBinding.llPhotos.visibility = View.GONE
            mBinding.save.text = getString(R.string.next)
        } else {
            mBinding.save.text = getString(R.string.submit)
        }
    }
    // endregion

    // region Data Update Methods
    /**
     * Takes data as the role shown and edited here, and wraps the redraw in root.post, so the
     * views are touched from the main-thread message queue.
     */
    fun handleRoleDataUpdate(data: RoleBean) {
        viewModel.role = data
        mBinding.root.post { updateUIWithRoleData(data) }
    }

    private fun updateUIWithRoleData(data: RoleBean) {
        updateBasicInfo(data)
        updateContentSections(data)
        updateRoleStatus(data)
    }

    private fun updateBasicInfo(data: RoleBean) {
        mBinding.apply {
            ivFilter.loadImage(data.avatar, R.drawable.ic_head_holder)
            tvName.text = data.nickName
            tvGender.text = data.genderText()
            tvType.text = data.typeText()
            tvIntroduction.text = data.introduction
            flNsfwSwitch.isSelected = data.nsfw
            flPublicSwitch.isSelected = data.`public`
        }
    }

    private fun updateContentSections(data: RoleBean) {
        updateKeywordSection(data)
        updateCharacterSection(data)
        updateScenarioSections(data)
        updatePhotosSection(data)
    }

    private fun updateKeywordSection(data: RoleBean) {
        keywordTagAdapter.setItems(data.keywords)
        // An empty keyword list hides the whole keyword row. The adapter still receives the empty
        // list.
        mBinding.llKeyWord.visibility = if (data.keywords.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun updateCharacterSection(data: RoleBean) {
        mBinding.apply {
            tvCharacter.text = data.description
            // A null or empty description hides the character row.
            llCharacter.visibility = if (data.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun updatePhotosSection(data: RoleBean) {
        roleImageAdapter.setItems(data.cards)
        mBinding.llPhotos.visibility = if (data.cards.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun updateRoleStatus(data: RoleBean) {
        // The banner shows only for status 1 (generating) or 3 (error); every other status hides
        // it. In the error case the text comes from data.statusReply rather than a string
        // resource.
        val showStatus = data.status == ROLE_STATUS_GENERATING ||
                data.status == ROLE_STATUS_ERROR

        mBinding.llState.visibility = if (showStatus) View.VISIBLE else View.GONE

        when (data.status) {
            ROLE_STATUS_GENERATING -> {
                mBinding.tvState.text = getString(R.string.role_generate)
                mBinding.llState.setBackgroundColor(Color.parseColor(COLOR_GENERATING))
                mBinding.ivState.setImageResource(R.drawable.iv_image_generate)
            }

            ROLE_STATUS_ERROR -> {
                mBinding.tvState.text = data.statusReply
                mBinding.llState.setBackgroundColor(Color.parseColor(COLOR_ERROR))
                mBinding.ivState.setImageResource(R.drawable.role_warn)
            }
        }
    }

    /**
     * There are four fixed scenario slots, filled by index. Items past index 3 match no branch and
     * are not shown. The dialogue row is hidden when chatExample is empty.
     */
    private fun updateScenarioSections(data: RoleBean) {
        mBinding.apply {
            listOf(llScenarioOpener1, llScenarioOpener2, llScenarioOpener3, llScenarioOpener4).forEach { it.visibility = View.GONE }
            data.scenarioList.forEachIndexed { index, item ->
                when (index) {
                    0 -> {
                        llScenarioOpener1.visibility = View.VISIBLE
                        tvScenario1.text = item.scenario
                        tvOpener1.text = item.firstMessage
                    }

                    1 -> {
                        llScenarioOpener2.visibility = View.VISIBLE
                        tvScenario2.text = item.scenario
                        tvOpener2.text = item.firstMessage
                    }

                    2 -> {
                        llScenarioOpener3.visibility = View.VISIBLE
                        tvScenario3.text = item.scenario
                        tvOpener3.text = item.firstMessage
                    }

                    3 -> {
                        llScenarioOpener4.visibility = View.VISIBLE
                        tvScenario4.text = item.scenario
                        tvOpener4.text = item.firstMessage
                    }
                }
            }
            tvDialogue.text = data.chatExample
            llDialogue.visibility = if (data.chatExample.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }
    // endregion

    // region Navigation Methods
    private fun navigateToCreationPage(page: Int) {
        // Differs from navigateToNextQuickStep only in the page index and the fourth argument,
        // which is true here and false there. Both pass the same roleId and quick-mode flag.
        CharacterCreationActivity.start(this, page, roleId, true, isQuickMode)
    }

    private fun navigateToNextQuickStep() {
        CharacterCreationActivity.start(this, 4, roleId, false, isQuickMode)
    }
    // endregion

    // region Click Handlers
    private fun handleBackPress() {
        if (shouldAllowDirectBack()) {
            finish()
        } else {
            showBackWarningDialog()
        }
    }

    private fun handleSubmitAction() {
        if (isQuickMode) {
            navigateToNextQuickStep()
        } else {
            showSubmissionConfirmationDialog()
        }
    }

    /**
     * A createId above zero lets back close the screen at once. Zero or negative routes through
     * the warning dialog, whose confirm saves the role before leaving.
     */
    private fun shouldAllowDirectBack(): Boolean {
        return viewModel.role.createId > 0
    }
    // endregion

    // region Toggle Methods
    private fun toggleNsfwMode() {
        // The selected state is flipped on the view first and then copied into viewModel.role.
        // saveRole is called right away, so each tap persists.
        mBinding.flNsfwSwitch.isSelected = !mBinding.flNsfwSwitch.isSelected
        viewModel.role.nsfw = mBinding.flNsfwSwitch.isSelected
        viewModel.saveRole()
    }

    private fun togglePublicMode() {
        mBinding.flPublicSwitch.isSelected = !mBinding.flPublicSwitch.isSelected
        viewModel.role.`public` = mBinding.flPublicSwitch.isSelected
        viewModel.saveRole()
    }
    // endregion

    // region Dialog Methods
    private fun showBackWarningDialog() {
        showDialog {
            // The string resource takes one format argument, given here as 1.
            content = getString(R.string.role_back, 1)
            setPositiveButton(listener = BackActionListener(this@RolePreviewActivity))
        }
    }

    private fun showDeleteConfirmation() {
        showDialog {
            content = getString(R.string.role_delete)
            setPositiveButton(listener = DeletionListener(this@RolePreviewActivity))
        }
    }

    private fun showSubmissionConfirmationDialog() {
        showDialog {
            content = getString(R.string.role_generate_desc)
            setPositiveButton(listener = SubmitListener(this@RolePreviewActivity))
        }
    }
    // endregion

    // region Submission Handlers
    fun executeBackAction() {
        // Inside one coroutine the steps run in order: save the role, drop its BotCache entry,
        // post CloseActivitiesEvent(5), then finish.
        lifecycleScope.launch {
            viewModel.saveRole()
            BotCache.remove(viewModel.roleId)
            FlowBus.post(CloseActivitiesEvent(5))
            finish()
        }
    }

    fun executeRoleDeletion() {
        // RoleUpdatedEvent and CloseActivitiesEvent(5) are posted before the cache entry and the
        // database row are removed. viewModel.deleteRole runs after the direct
        // roleDao().deleteById call.
        lifecycleScope.launch {
            FlowBus.post(RoleUpdatedEvent())
            FlowBus.post(CloseActivitiesEvent(5))
            BotCache.remove(viewModel.roleId)
            RoleDatabase.getRoleDao().deleteById(viewModel.roleId)
            deleteRole(viewModel)
            finish()
        }
    }

    fun executeRoleSubmission() {
        lifecycleScope.launch {
            // The dialog appears before the network submit and is dismissed only after submit()
            // returns. Navigation follows only when it returns true.
            val dialog = createSubmissionDialog()
            dialog.show(supportFragmentManager)
            runCatching {
                val success = viewModel.preview.submit()
                dialog.dismissAllowingStateLoss()
                if (success) handleSuccessfulSubmission()
            }
        }
    }

    private suspend fun handleSuccessfulSubmission() {
        // whenResumed holds the block until the activity is at least RESUMED, so HomeActivity is
        // not started while this screen is in the background.
        lifecycle.whenResumed {
            val intent = Intent(this@RolePreviewActivity, HomeActivity::class.java)
            // CLEAR_TOP together with SINGLE_TOP makes an existing HomeActivity take the intent,
            // with position 2, and removes the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtras(bundleOf("position" to 2))
            startActivity(intent)
            FlowBus.post(NavigateHomeEvent())
            FlowBus.post(RoleUpdatedEvent())
        }
    }

    private fun createSubmissionDialog(): RoleGenerateDialog {
        val dialog = RoleGenerateDialog()
        // The dialog receives quick=false and the role id under "ascd", the same key this activity
        // reads its own roleId from.
        dialog.arguments = bundleOf("quick" to false, "ascd" to viewModel.roleId)
        return dialog
    }
    // endregion

    class RolePreviewImageAdapter :
        RecyclerViewAdapter<NewCard, AdapterPreviewImgBinding>() {
        /**
         * Binds each NewCard's image. localePath is preferred, and url is used only when
         * localePath is empty; ic_card_holder is the placeholder. A null item binds nothing.
         */
        override fun bindItem(
            holder: RecyclerViewAdapter.BindingViewHolder,
            item: NewCard?,
            binding: AdapterPreviewImgBinding,
            position: Int
        ) {
            item?.apply {
                // Prefer the local file, fall back to the remote url
                var path = localePath
                if (path.isEmpty()) path = url
                binding.image.loadImage(path, R.drawable.ic_card_holder)
            }
        }
    }

    /**
     * STATUS_* are the values of the "hjhg" mode extra. ROLE_STATUS_* are matched against
     * RoleBean.status in updateRoleStatus. The colour strings are parsed with Color.parseColor for
     * the status banner background.
     */
    companion object {
        private const val STATUS_NORMAL = 0
        private const val STATUS_EDIT = 1
        private const val STATUS_QUICK = 2

        private const val ROLE_STATUS_GENERATING = 1
        private const val ROLE_STATUS_ERROR = 3

        private const val COLOR_GENERATING = "#296FFC"
        private const val COLOR_ERROR = "#FF362B"
    }
}
