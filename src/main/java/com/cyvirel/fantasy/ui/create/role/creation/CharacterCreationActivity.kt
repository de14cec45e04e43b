/*
 * The role creation wizard: four steps in a pager that does not swipe (0 basic setup, 1
 * personality, 2 story, 3 cards), moved through the view model's events, with the seek bar and the
 * counter showing the step. Extras: "ascd" the draft's id (a new id when absent; "role_id" is
 * taken the same way), "position" the first step, "hjhg" the mode every step gets: 1 when the
 * preview opens one part to edit, 2 in quick creation, where the cards step submits the role. The
 * role is the stored one with that id when there is one (a draft, or a server role put in
 * BotCache for editing). The delete icon removes a stored draft. The wizard closes on
 * CloseActivitiesEvent.
 */
package com.cyvirel.fantasy.ui.create.role.creation

import android.content.Context
import android.content.Intent
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.character.create.BotCache
import app.dialog.showDialog
import app.init.CloseActivitiesEvent
import app.init.NavigateHomeEvent
import app.init.RoleUpdatedEvent
import app.ui.roles.RoleGenerateDialog
import character.creation.BindingFragment
import character.creation.CharacterBasicSetupFragment
import character.creation.CharacterCardsFragment
import character.creation.CharacterCreationViewModel
import character.creation.CharacterPersonalityFragment
import character.creation.CharacterStoryConfigFragment
import character.creation.DeleteDraftContinuation
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityRoleCreatorBinding
import com.cyvirel.fantasy.ui.HomeActivity
import com.cyvirel.fantasy_base.bean.RoleBean
import com.cyvirel.fantasy_base.dao.role.RoleDatabase
import com.fantasychat.withai.R
import event.bus.FlowBus
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import views.ViewUtils

class CharacterCreationActivity : BaseFantasyActivity<ActivityRoleCreatorBinding>() {

    val viewModel: CharacterCreationViewModel by viewModels()

    private val mode by lazy { intent.getIntExtra("hjhg", MODE_NORMAL) }

    private val roleId by lazy {
        intent.getIntExtra("role_id", intent.getIntExtra("ascd", (System.currentTimeMillis() / 1000).toInt()))
    }

    private val pagerAdapter by lazy { StepAdapter(this) }

    override fun initView() {
        ViewUtils.fitStatusBar(mBinding.flLayout)
        ViewUtils.setOnClick(mBinding.returnIcon) { onBackPressedDispatcher.onBackPressed() }
        ViewUtils.setOnClick(mBinding.deleteButton) { confirmDelete() }
        mBinding.deleteButton.isVisible = false
        mBinding.seekbar.isEnabled = false
        mBinding.seekbar.max = STEPS
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mBinding.seekbar.progress = position + 1
                mBinding.positionText.text = (position + 1).toString()
                mBinding.progressText.text = "/$STEPS"
            }
        })
        // The keyboard height reaches every step; a closed keyboard gives -1.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.viewPager) { _, insets ->
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            supportFragmentManager.fragments.forEach { (it as? BindingFragment<*>)?.onKeyboardHeightChanged(if (ime > 0) ime else -1) }
            insets
        }
        onBackPressedDispatcher.addCallback(this) { handleBack() }
        FlowBus.eventFlow<CloseActivitiesEvent>().onEach { finish() }.launchIn(lifecycleScope)

        lifecycleScope.launch {
            // The role is read once; a view model kept over a configuration change keeps its own.
            val fresh = viewModel.draftId != roleId
            if (fresh) {
                viewModel.draftId = roleId
                val stored = BotCache.get(roleId)
                viewModel.role = stored ?: RoleBean(roleId)
            }
            mBinding.deleteButton.isVisible =
                mode == MODE_NORMAL && RoleDatabase.getRoleDao().findById(roleId) != null
            mBinding.viewPager.adapter = pagerAdapter
            mBinding.viewPager.offscreenPageLimit = STEPS - 1
            if (fresh) {
                mBinding.viewPager.setCurrentItem(intent.getIntExtra("position", 0).coerceIn(0, STEPS - 1), false)
            }
            viewModel.events.collect { event ->
                if (event == CharacterCreationViewModel.FINISH) {
                    finish()
                } else if (event is Int) {
                    mBinding.viewPager.setCurrentItem(event.coerceIn(0, STEPS - 1), false)
                }
            }
        }
    }

    private fun currentStep(): BindingFragment<*>? =
        supportFragmentManager.findFragmentByTag("f${mBinding.viewPager.currentItem}") as? BindingFragment<*>

    /**
     * In edit and quick mode back returns to the preview; otherwise it goes to the step before,
     * and on the first step it asks whether to keep the role as a draft before leaving.
     */
    private fun handleBack() {
        val position = mBinding.viewPager.currentItem
        when {
            mode != MODE_NORMAL -> finish()
            position > 0 -> {
                currentStep()?.onRoleReset()
                mBinding.viewPager.setCurrentItem(position - 1, false)
            }
            else -> showDialog {
                content = getString(R.string.create_role_default_back)
                setPositiveButton {
                    currentStep()?.onRoleReset()
                    viewModel.save()
                    finish()
                }
            }
        }
    }

    private fun confirmDelete() {
        showDialog {
            content = getString(R.string.role_delete)
            setPositiveButton {
                lifecycleScope.launch {
                    BotCache.remove(roleId)
                    RoleDatabase.getRoleDao().deleteById(roleId)
                    runCatching { DeleteDraftContinuation(viewModel).run() }
                    FlowBus.post(RoleUpdatedEvent())
                    finish()
                }
            }
        }
    }

    /**
     * Submits the role (quick mode's last step): the avatar and cards are uploaded and the role is
     * created or updated while RoleGenerateDialog shows the progress; on success the draft is gone
     * and Home opens on its create tab.
     */
    fun submitRole() {
        viewModel.save()
        lifecycleScope.launch {
            val dialog = RoleGenerateDialog()
            dialog.arguments = bundleOf("quick" to true, "ascd" to viewModel.draftId)
            dialog.show(supportFragmentManager)
            val success = viewModel.preview.submit()
            dialog.dismissAllowingStateLoss()
            if (success) {
                lifecycle.withResumed {
                    val intent = Intent(this@CharacterCreationActivity, HomeActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intent.putExtras(bundleOf("position" to 2))
                    startActivity(intent)
                    FlowBus.post(NavigateHomeEvent())
                    FlowBus.post(RoleUpdatedEvent())
                }
            }
        }
    }

    private inner class StepAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount() = STEPS

        override fun createFragment(position: Int): Fragment {
            val step = when (position) {
                0 -> CharacterBasicSetupFragment()
                1 -> CharacterPersonalityFragment()
                2 -> CharacterStoryConfigFragment()
                else -> CharacterCardsFragment()
            }
            step.arguments = bundleOf("hjhg" to mode)
            return step
        }
    }

    companion object {
        private const val STEPS = 4
        const val MODE_NORMAL = 0
        const val MODE_EDIT = 1
        const val MODE_QUICK = 2

        /**
         * Opens the wizard on role roleId at page (pages past the last open the last): edit for
         * one part opened from the preview, quick for quick creation.
         */
        fun start(context: Context, page: Int, roleId: Int, edit: Boolean, quick: Boolean) {
            val intent = Intent(context, CharacterCreationActivity::class.java)
            val mode = if (edit) MODE_EDIT else if (quick) MODE_QUICK else MODE_NORMAL
            intent.putExtras(bundleOf("position" to page, "ascd" to roleId, "hjhg" to mode))
            context.startActivity(intent)
        }
    }
}
