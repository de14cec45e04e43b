/*
 * Shows the feedback message list screen. A FeedMsgFragment is placed in the container, and the
 * back and clear buttons are wired up. The clear button's enabled state follows the view model's
 * unread count. The count collector starts first, and then UnreadCountLoader is launched in the
 * view model's scope to supply a value.
 */
package com.cyvirel.fantasy.ui.set

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityFeedMsgBinding
import feedback.FeedMsgFragment
import feedback.FeedMsgViewModel
import feedback.MarkAllReadLoader
import feedback.UnreadCountLoader
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import views.ViewUtils
import views.setOnClick

class FeedMsgActivity : BaseFantasyActivity<ActivityFeedMsgBinding>() {

    val viewModel: FeedMsgViewModel by viewModels()

    override fun initView() {
        ViewUtils.fitStatusBar(mBinding.flLayout)
        mBinding.ivReturn.setOnClickListener { finish() }
        mBinding.ivClear.setOnClick {
            // Marking all as read runs in the view model's scope rather than the activity's
            // lifecycle scope.
            viewModel.viewModelScope.launch(block = MarkAllReadLoader(viewModel, null))
        }
        // commitNow attaches the fragment synchronously, so it is in place before initView
        // returns.
        if (supportFragmentManager.findFragmentById(mBinding.flContainer.id) == null) {
            supportFragmentManager.beginTransaction()
                .add(mBinding.flContainer.id, FeedMsgFragment())
                .commitNow()
        }

        // The clear button is only usable while there are unread messages
        mBinding.ivClear.isEnabled = false
        lifecycleScope.launch {
            viewModel.unreadCountFlow.collectLatest {
                // collectLatest drops the handling of a stale count once a newer one arrives, and
                // a count of zero or less disables the button.
                mBinding.ivClear.isEnabled = it > 0
            }
        }
        // The count is fetched only after the collector above is running.
        viewModel.viewModelScope.launch(block = UnreadCountLoader(viewModel, null))
    }

}
