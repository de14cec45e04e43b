/*
 * Hosts one CharacterCardsContainerFragment, tagged "result", inside flContainer, with a back
 * button that finishes the activity. initView fits the top bar under the status bar and then adds
 * the fragment from a lifecycle coroutine.
 */
package com.cyvirel.fantasy.ui.detail

import androidx.lifecycle.lifecycleScope
import character.detail.CharacterCardsContainerFragment
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityCharacterCardBinding
import kotlinx.coroutines.launch
import views.ViewUtils

class CharacterCardsActivity : BaseFantasyActivity<ActivityCharacterCardBinding>() {

    override fun initView() {
        ViewUtils.fitStatusBar(mBinding.llTop)
        mBinding.ivReturn.setOnClickListener { finish() }

        lifecycleScope.launch {
            // Skip only when the fragment is already attached to a live activity
            if (!isFinishing && !isDestroyed && supportFragmentManager.findFragmentByTag("result") != null) {
                return@launch
            }
            val fragment = CharacterCardsContainerFragment()
            // commitNowAllowingStateLoss runs the add at once and does not throw if the activity
            // state was already saved.
            supportFragmentManager.beginTransaction()
                .add(mBinding.flContainer.id, fragment, "result")
                .commitNowAllowingStateLoss()
        }
    }
}
