/*
 * The account screen, opened from the Mine tab's account button: the avatar, name, id, gender and
 * email of the user, kept up to date through UserWorker's change listener. The id is copied on a
 * tap; name and gender open the profile dialog, and the email and password rows open their
 * dialogs.
 */
package com.cyvirel.fantasy.ui.mine

import app.config.UserWorker
import app.util.ClipboardUtil
import coil.load
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityUserBinding
import com.fantasychat.withai.R
import gender.EmailDialog
import gender.PasswordChangeDialog
import login.UserInfoDialog
import views.ViewUtils
import views.setOnClick

class UserActivity : BaseFantasyActivity<ActivityUserBinding>() {

    override fun initView() {
        ViewUtils.fitStatusBar(mBinding.topView)
        mBinding.ivReturn.setOnClick { finish() }
        UserWorker.registerUserInfoChangeListener(this) {
            mBinding.tvName.text = it.name
            mBinding.tvUserId.text = getString(R.string.user_id, it.id.toString())
            mBinding.tvGender.text = getString(
                when (it.gender) {
                    1 -> R.string.male
                    2 -> R.string.female
                    else -> R.string.unknown
                }
            )
            mBinding.tvEmail.text = it.email
            mBinding.ivFilter.load(it.headImg) {
                placeholder(R.drawable.head_default)
                error(R.drawable.head_default)
            }
        }
        val copyId = { _: android.view.View ->
            ClipboardUtil.copyToClipboard(
                this, UserWorker.getUserId().toString(), getString(R.string.id_copied_to_clipboard)
            )
        }
        mBinding.btnUserId.setOnClick(copyId)
        mBinding.tvUserId.setOnClick(copyId)
        mBinding.btnNameChange.setOnClick { UserInfoDialog().show(supportFragmentManager) }
        mBinding.btnGenderChange.setOnClick { UserInfoDialog().show(supportFragmentManager) }
        mBinding.btnEmail.setOnClick { EmailDialog().show(supportFragmentManager) }
        mBinding.btnPassword.setOnClick { PasswordChangeDialog().show(supportFragmentManager) }
    }
}
