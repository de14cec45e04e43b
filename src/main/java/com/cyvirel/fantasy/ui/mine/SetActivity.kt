/*
 * The settings screen, opened from the Mine tab: the character gender filter (GenderDialog), the
 * ad privacy choices (the consent form), the terms and privacy pages, the app version, and logging
 * out, which drops the session and restarts the app at the splash screen.
 */
package com.cyvirel.fantasy.ui.mine

import android.content.Intent
import androidx.core.os.bundleOf
import app.config.UserWorker
import app.util.ClipboardUtil
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivitySetBinding
import com.cyvirel.fantasy.ui.SplashActivity
import com.cyvirel.fantasy_base.base.WebActivity
import com.fantasychat.withai.R
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import gender.GenderDialog
import views.ViewUtils
import views.setOnClick

class SetActivity : BaseFantasyActivity<ActivitySetBinding>() {

    override fun initView() {
        ViewUtils.fitStatusBar(mBinding.flLayout)
        mBinding.ivReturn.setOnClick { finish() }
        mBinding.rightVersion.text = ClipboardUtil.getVersionName()
        mBinding.genderLayout.setOnClick { GenderDialog().show(supportFragmentManager) }
        mBinding.adLayout.setOnClick {
            UserMessagingPlatform.getConsentInformation(this).requestConsentInfoUpdate(
                this,
                ConsentRequestParameters.Builder().build(),
                { UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) {} },
                {}
            )
        }
        mBinding.termsLayout.setOnClick {
            WebActivity.open(this, getString(R.string.service_terms_text), "https://www.companion.example/user-policy.html")
        }
        mBinding.policyLayout.setOnClick {
            WebActivity.open(this, getString(R.string.privacy_policy_text), "https://www.companion.example/privacy-policy.html")
        }
        mBinding.tvLogOut.setOnClick {
            UserWorker.logout()
            val intent = Intent(this, SplashActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtras(bundleOf("logout" to true))
            }
            startActivity(intent)
        }
    }
}
