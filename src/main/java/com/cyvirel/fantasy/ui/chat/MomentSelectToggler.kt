/*
 * Shows or hides the moment selection panel according to an item's enabled flag. In both cases it
 * then refreshes chat state in the view model's scope.
 */
package com.cyvirel.fantasy.ui.chat

import android.view.View
import androidx.lifecycle.viewModelScope
import app.init.ItemFlagState
import kotlinx.coroutines.launch

class MomentSelectToggler(private val activity: MsgActivity) {
    fun toggle(item: ItemFlagState) {
        if (!item.enabled) {
            activity.mBinding.flMomentContainer.visibility = View.GONE
            val fm = activity.supportFragmentManager
            fm.beginTransaction().apply {
                // The !! means disabling requires the fragment to be present.
                // commitAllowingStateLoss lets the removal go ahead even after the activity state
                // has been saved.
                remove(fm.findFragmentByTag("MomentSelectFragment")!!)
                commitAllowingStateLoss()
            }
        } else {
            val fm = activity.supportFragmentManager
            // Checking the tag first keeps startMoment from running while the fragment is already
            // added.
            if (fm.findFragmentByTag("MomentSelectFragment") == null) {
                activity.startMoment()
            }
        }
        val viewModel = activity.chatViewModel
        viewModel.viewModelScope.launch {
            viewModel.refreshChatState()
        }
    }
}
