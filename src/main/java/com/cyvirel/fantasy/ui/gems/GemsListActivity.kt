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
import text.padToWidth
import util.initEdgeToEdge
import util.setOnReduceClickListener

class GemsListActivity :
    BaseFantasyActivity<ActivityGemsListBinding>() {

    private val viewModel: GemsListLoadViewModel by viewModels()

    override fun initView() {
        mBinding.ivReturn.setOnReduceClickListener {
            finish()
        }

        mBinding.clTitleBar.initEdgeToEdge()

        mBinding.ivReturn.setOnClickListener {
            finish()
        }

        mBinding.tvTime.setOnReduceClickListener {
            GemsTimeDialog().showDialog(supportFragmentManager)
        }

        mBinding.tvType.setOnReduceClickListener {
            GemsTypeDialog()
                .showDialog(supportFragmentManager)
        }

        // commitNow adds the fragment synchronously, so it is attached before initView returns.
        supportFragmentManager
            .beginTransaction()
            .add(mBinding.flContainer.id, GemsListFragment())
            .commitNow()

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
            "${viewModel.filter.year}-${padToWidth(2, viewModel.filter.month)}"

        mBinding.tvType.text =
            getString(
                state.type.contentResId
            )
    }
}
