/*
 * The invite screen of the task centre: shows the user's invite code from the share data the task
 * centre has loaded, copies it on a tap, and hands the invite text to the system share sheet.
 */
package com.cyvirel.fantasy.ui.task

import android.content.Intent
import app.config.ShareDataHolder
import app.util.ClipboardUtil
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityInviteBinding
import com.fantasychat.withai.R
import views.ViewUtils
import views.setOnClick

class InviteActivity : BaseFantasyActivity<ActivityInviteBinding>() {

    override fun initView() {
        ViewUtils.fitStatusBar(mBinding.flLayout)
        mBinding.ivReturn.setOnClick { finish() }
        val shareData = ShareDataHolder.shareData
        val inviteCode = shareData?.inviteCode.orEmpty()
        mBinding.tvInviteCode.text = inviteCode
        val copy = { _: android.view.View ->
            ClipboardUtil.copyToClipboard(this, inviteCode, getString(R.string.copy_success))
        }
        mBinding.copy.setOnClick(copy)
        mBinding.llCopy.setOnClick(copy)
        mBinding.save.setOnClick {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, shareData?.shareContent.orEmpty())
            }
            startActivity(Intent.createChooser(intent, null))
        }
    }
}
