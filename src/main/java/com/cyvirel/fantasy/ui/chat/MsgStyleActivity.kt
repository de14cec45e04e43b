/*
 * Edits chat bubble styles for the role and the user, with a live preview. A two-page pager holds
 * one MsgStyleFragment per side, and the MessageStyleHolder view model keeps the working
 * StoreMsgStyle. Changes reach the preview through its styleFlow, which this screen collects and
 * routes by isUserStyle. Reset swaps in default styles and re-emits both sides. Save stores the
 * style in AppSettings, persists it as JSON and posts StyleChangedEvent before closing.
 */
package com.cyvirel.fantasy.ui.chat

import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import event.bus.FlowBus
import com.fantasychat.withai.R
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityChatStyleBinding
import com.cyvirel.fantasy_base.bean.RoleMsgStyle
import com.cyvirel.fantasy_base.bean.StoreMsgStyle
import com.cyvirel.fantasy_base.bean.TabBean
import com.cyvirel.fantasy_base.bean.UserMsgStyle
import app.init.StyleChangedEvent
import image.blur.loadImage
import app.json.MoshiFactory
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.config.AppSettings
import app.chat2.MessageStyleHolder
import views.ViewUtils

class MsgStyleActivity :
    BaseFantasyActivity<ActivityChatStyleBinding>() {
    private val viewModel: MessageStyleHolder by viewModels()
    private val adapter by lazy { MsgStyleAdapter(this) }

    /**
     * Supplies two pages, and the tabs list only fixes the page count. Position 0 is the role page
     * and 1 is the user page, matching the tvRole and tvUser handlers.
     */
    class MsgStyleAdapter(mActivity: FragmentActivity) : FragmentStateAdapter(mActivity) {
        private val tabs by lazy {
            arrayOf(
                TabBean(null, mActivity.getString(R.string.role)),
                TabBean(null, mActivity.getString(R.string.user)),
            ).toList()
        }

        override fun createFragment(position: Int): Fragment {
            val fragment = MsgStyleFragment()
            // Passes the page position, 0 or 1, under the "id" key as the fragment's only
            // argument.
            val args = bundleOf("id" to position)
            fragment.arguments = args
            return fragment
        }

        override fun getItemCount(): Int {
            return tabs.size
        }
    }

    override fun initView() {
        val imageUrl = intent.getStringExtra("cdcdcddd")
        ViewUtils.fitStatusBar(mBinding.flLayout)
        ViewUtils.setOnClick(mBinding.ivReturn) { finish() }
        mBinding.ivFilter.loadImage(imageUrl, R.drawable.ic_card_holder)
        ViewUtils.setOnClick(mBinding.tvRole) {
            mBinding.viewPager.setCurrentItem(0)
            mBinding.tvRole.isSelected = true
            mBinding.tvUser.isSelected = false
        }
        ViewUtils.setOnClick(mBinding.tvUser) {
            mBinding.viewPager.setCurrentItem(1)
            mBinding.tvRole.isSelected = false
            mBinding.tvUser.isSelected = true
        }
        // Swiping is off, so pages change only through the two tab handlers, which also keep the
        // tabs' selected state in sync.
        mBinding.viewPager.setUserInputEnabled(false)
        mBinding.viewPager.adapter = adapter
        // With a limit of 2 and only two pages, both fragments stay created while the other one is
        // shown.
        mBinding.viewPager.offscreenPageLimit = 2
        ViewUtils.setOnClick(mBinding.reset) {
            viewModel.storedStyle = StoreMsgStyle(
                role = RoleMsgStyle(),
                user = UserMsgStyle()
            )
            // false targets the role side and true the user side, matching how the collector below
            // reads isUserStyle.
            viewModel.emitStyle(false, viewModel.storedStyle.role)
            viewModel.emitStyle(true, viewModel.storedStyle.user)
        }

        ViewUtils.setOnClick(mBinding.save) {
            val style = viewModel.storedStyle
            runCatching { MoshiFactory.createMoshi().adapter(StoreMsgStyle::class.java).toJson(style) }.getOrDefault("")
            AppSettings.storeMsgStyle = style
            // A serialization failure is caught, and the getOrDefault fallback is persisted in its
            // place.
            val json = runCatching {
                MoshiFactory.createMoshi().adapter(StoreMsgStyle::class.java).toJson(style)
            }.getOrDefault("")
            AppSettings.getStorage().put(json, "talk_style")
            FlowBus.post(StyleChangedEvent())
            finish()
        }
        // Applies the stored styles before collecting, so the preview is filled even if the flow
        // never emits.
        mBinding.styleWidget.applyUserStyle(viewModel.storedStyle.user)
        mBinding.styleWidget.applyRoleStyle(viewModel.storedStyle.role)
        lifecycleScope.launch {
            viewModel.styleFlow.collect { event ->
                if (event.isUserStyle) {
                    mBinding.styleWidget.applyUserStyle(event.updatedStyle)
                } else {
                    mBinding.styleWidget.applyRoleStyle(event.updatedStyle)
                }
            }
        }
    }
}
