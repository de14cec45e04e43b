/*
 * Shows a filterable gem list: the activity hosts GemsListFragment, opens the time and type
 * dialogs from the title bar, and copies the view model's GemsFilter into the two labels at
 * startup and on every emitted event.
 */
package com.cyvirel.fantasy.ui.gems

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityGemsListBinding
import gems.GemsFilter
import gems.GemsListFragment
import gems.GemsListLoadViewModel
import gems.GemsTimeDialog
import gems.GemsTypeDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import views.ViewUtils
import views.setOnClick

class GemsListActivity :
    BaseFantasyActivity<ActivityGemsListBinding>() {

    private val viewModel: GemsListLoadViewModel by viewModels()

    override fun initView() {
        mBinding.ivReturn.setOnClick {
            finish()
        }

        ViewUtils.fitStatusBar(mBinding.flLayout)

        mBinding.ivReturn.setOnClickListener {
            finish()
        }

        mBinding.tvTime.setOnClick {
            GemsTimeDialog().showDialog(supportFragmentManager)
        }

        mBinding.tvType.setOnClick {
            GemsTypeDialog()
                .showDialog(supportFragmentManager)
        }

        // commitNow adds the fragment synchronously, so it is attached before initView returns.
        if (supportFragmentManager.findFragmentById(mBinding.flContainer.id) == null) {
            supportFragmentManager
                .beginTransaction()
                .add(mBinding.flContainer.id, GemsListFragment())
                .commitNow()
        }

        // Collection runs in lifecycleScope, so it stops when the activity is destroyed, and
        // collectLatest cancels an unfinished update when a newer filter arrives.
        lifecycleScope.launch {
            viewModel
                .events
                .collectLatest { state ->
                    updateUI(state)
                }
        }

        // Draws the current filter at once instead of waiting for the first event.
        updateUI(viewModel.filter)
    }

    private fun updateUI(state: GemsFilter) {

        mBinding.tvTime.text =
            "${viewModel.filter.year}-${viewModel.filter.month.padStart(2, '0')}"

        mBinding.tvType.text =
            getString(
                state.type.contentResId
            )
    }
}
