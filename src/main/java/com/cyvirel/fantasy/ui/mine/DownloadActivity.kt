/*
 * The chat-file downloads screen, opened from the Mine tab, from a chat after a download was asked
 * for, and from the status banner: hosts DownloadFragment, which lists the files and their states.
 */
package com.cyvirel.fantasy.ui.mine

import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityDownloadBinding
import gender.DownloadFragment
import views.ViewUtils
import views.setOnClick

class DownloadActivity : BaseFantasyActivity<ActivityDownloadBinding>() {

    override fun initView() {
        ViewUtils.fitStatusBar(mBinding.llTop)
        mBinding.ivReturn.setOnClick { finish() }
        if (supportFragmentManager.findFragmentById(mBinding.flContainer.id) == null) {
            supportFragmentManager.beginTransaction()
                .add(mBinding.flContainer.id, DownloadFragment())
                .commitNow()
        }
    }
}
