/*
 * Hosts the main screen: five tab fragments in a ViewPager2, a bottom bar that selects them, and a
 * chain of startup dialogs. initView builds the pager, wires taps, the back-press handler and the
 * InitEvent listener, then starts the consent check and the dialog chain. Each dialog in the chain
 * calls the next one from its onNext or check-in callback, or calls it directly when it is
 * skipped. The chain runs guide, then adult agreement, then daily check-in, then the VIP offer and
 * the notification prompt, so only one of the first three dialogs is open at a time.
 */
package com.cyvirel.fantasy.ui

import app.active.ActiveDialog
import app.dialog.showDialog
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.format.DateUtils
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import base.BaseDialog
import event.bus.FlowBus
import checkin.CheckInCallback
import app.checkin.CheckInDialog
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.fantasychat.withai.R
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityHomeBinding
import com.cyvirel.fantasy.ui.vip.VipDialog
import com.cyvirel.fantasy_base.bean.hasSignedToday
import com.cyvirel.fantasy_base.bean.isToday
import com.cyvirel.fantasy_base.bean.saveSignShowToday
import app.config.AppSettings
import config.InviteManager
import app.config.UserWorker
import consent.ConsentBinder
import views.setOnClick
import fantasy.FantasyFragment
import app.find.FindFragment
import app.ui.AgreementDialog
import home.GuideDialog
import app.ui.HomeFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import gender.MineFragment
import msg.MsgFragment
import app.util.ClipboardUtil
import app.promotion.PromotionManager
import app.init.InitEvent
import tracking.ActivityTracker
import app.vip.VipFetchResult
import app.vip.VipLifecycleStore

class HomeActivity : BaseFantasyActivity<ActivityHomeBinding>() {

    /**
     * Set by the first back press and cleared 2000 ms later or by a second press; it is the only
     * state the back handler keeps between presses.
     */
    var twiceClick = false

    /**
     * Keeps the bottom-bar selection and the pager on the same index. setCurrentItem fires
     * onPageSelected, which calls back in here, but that second setCurrentItem targets the page
     * that is already current, so the loop ends.
     */
    private fun changTab(index: Int) {
        mBinding.home.isSelected = index == 0
        mBinding.find.isSelected = index == 1
        mBinding.create.isSelected = index == 2
        mBinding.chat.isSelected = index == 3
        mBinding.mine.isSelected = index == 4
        mBinding.viewPager2.setCurrentItem(index, false)
    }

    private fun showAgreementDialog() {
        // The agreement applies only when NSFW content is blocked and "is_18_agree" is not yet
        // stored. In every other case the chain goes straight on to check-in.
        if (UserWorker.isNsfwBlocked()) {
            val is18 = AppSettings.getStorage().mmkv().decodeBool("is_18_agree", false)
            if (!is18) {
                AgreementDialog().apply {
                    callback = object : BaseDialog.Callback {
                        override fun onNext() {
                            showSingInDialog()
                        }
                    }
                }.show(supportFragmentManager)
                return
            }
        }
        showSingInDialog()
    }

    private fun showDialog() {
        val appConfig = AppSettings.appConfig
        // The guide shows only when the config has loaded and guidDetail.up is exactly 1. A null
        // config or any other value skips to the agreement step.
        if (appConfig != null && appConfig.guidDetail != null && appConfig.guidDetail!!.up == 1
        ) {
            GuideDialog().apply {
                callback = object : BaseDialog.Callback {
                    override fun onNext() {
                        showAgreementDialog()
                    }
                }
            }.show(supportFragmentManager)
            return
        }
        showAgreementDialog()
    }

    private fun showNotifyPermission() {
        // Runs before the early return below, so the VIP offer is checked even when the
        // notification prompt is skipped.
        showVipDialog()
        if (AppSettings.notifyPermissionShown || NotificationManagerCompat.from(this)
                .areNotificationsEnabled()
        ) {
            return
        }
        // The flag is saved before asking, so the prompt is offered at most once, whatever the
        // user chooses.
        AppSettings.notifyPermissionShown = true
        AppSettings.getStorage()
            .put(true, "showedNotifyPermission")
        // On API 33 and above, the runtime permission is requested only if it has not been
        // granted. If it is granted but notifications are turned off, nothing is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    101
                )
            }
        } else
            showDialog {
                content = getString(R.string.notify_content)
                setPositiveButton {
                    ClipboardUtil.openNotificationSettings(this@HomeActivity)
                }
            }
    }

    private fun showSingInDialog() {
        fun showNext() {
            showNotifyPermission()
        }

        // The dialog opens only if it has not already been shown today and the user has not signed
        // in today. saveSignShowToday runs first, so a second pass on the same day skips straight
        // to showNext.
        if ((!isToday(AppSettings.dailyShowToday) && !hasSignedToday())) {
            saveSignShowToday()
            CheckInDialog().apply {
                show(supportFragmentManager)
                callback = CheckInCallback(::showNext)
            }
        } else {
            showNext()
        }
    }

    private fun showUmp() {
        // Debug settings are built but not attached to the request parameters
        val debugSettings = ConsentDebugSettings.Builder(this)
        debugSettings.setDebugGeography(1)
        debugSettings.addTestDeviceHashedId("")
        debugSettings.build()

        val params = ConsentRequestParameters.Builder().build()

        val consentInformation: ConsentInformation =
            UserMessagingPlatform.getConsentInformation(this)
        // Only the success callback does anything; the failure callback is empty, so a failed
        // update leaves the stored "ump" flag unchanged.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                // Stores "ump" as true when consent is still required or ads cannot yet be
                // requested, so other code can read the consent state later.
                if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED || !consentInformation.canRequestAds()) {
                    AppSettings.getStorage()
                        .put(true, "ump")
                }
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { }
            },
            { })
    }

    private fun showVipDialog() {
        // Only non-VIP users with NSFW blocked qualify. The lifecycle result must be Success with
        // a non-empty vipProductId and non-empty lifecycles, and memberShowTime must not fall on
        // today.
        if (UserWorker.isVipUser() || !UserWorker.isNsfwBlocked()) return
        val vip = VipLifecycleStore.lifecycleFlow.value
        when (vip) {
            is VipFetchResult.Success -> {
                if (vip.activeInfo?.vipProductId.isNullOrEmpty() || vip.lifecycles.isNullOrEmpty()) return
            }

            else -> return
        }
        if (DateUtils.isToday(AppSettings.memberShowTime)) return
        VipDialog().show(supportFragmentManager)
    }

    override fun initView() {
        if (!AppSettings.firstLogin) {
            AppSettings.firstLogin = true
            AppSettings.getStorage().put(true, "first_login")
            // The event is tracked only once, because first_login is set to true in memory and in
            // storage just before.
            Adjust.trackEvent(AdjustEvent("YOUR_ADJUST_EVENT_TOKEN"))// 首次登录
        }

        // Swiping is off, so only the bottom-bar taps and intents change pages.
        mBinding.viewPager2.isUserInputEnabled = false
        val adapter = HomeTabAdapter()
        mBinding.viewPager2.adapter = adapter
        // itemCount is 5, so the limit is 4 and every tab fragment stays alive after its first
        // creation.
        mBinding.viewPager2.offscreenPageLimit = adapter.itemCount - 1
        mBinding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                changTab(position)
            }
        })

        mBinding.flHome.setOnClick { changTab(0) }
        mBinding.flFind.setOnClick { changTab(1) }
        mBinding.flCreate.setOnClick { changTab(2) }
        mBinding.flChat.setOnClick { changTab(3) }
        mBinding.flMine.setOnClick { changTab(4) }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (twiceClick) {
                    twiceClick = false
                    // The task moves to the back instead of finishing, so the activity stays
                    // alive.
                    moveTaskToBack(true)
                } else {
                    twiceClick = true
                    displayToastMessage(getString(R.string.press_to_exit))
                    // Each first press starts its own 2000 ms timer, after which the flag is
                    // cleared.
                    lifecycleScope.launch {
                        delay(2000)
                        twiceClick = false
                    }
                }
            }
        })

        // Any InitEvent returns the user to the first tab.
        FlowBus.eventFlow<InitEvent>().onEach {
            changTab(0)
        }.launchIn(lifecycleScope)

        // The consent request runs in parallel with the dialog chain; it does not wait for the
        // dialogs.
        showUmp()
        showDialog()
        InviteManager.checkReferrer()
    }


    private inner class HomeTabAdapter :
        FragmentStateAdapter(this@HomeActivity) {
        override fun createFragment(position: Int): Fragment {
            // Position 4 falls through to else, which is the only path that yields MineFragment.
            return when (position) {
                0 -> HomeFragment()
                1 -> FindFragment()
                2 -> FantasyFragment()
                3 -> MsgFragment()
                else -> MineFragment()
            }
        }

        override fun getItemCount(): Int = 5
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinds each of the four bindings held by the ConsentBinder instance, skipping any that
        // are null.
        val binder = ConsentBinder.getInstance()
        binder.firstBinding?.unbind()
        binder.secondBinding?.unbind()
        binder.thirdBinding?.unbind()
        binder.fourthBinding?.unbind()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A missing "position" extra gives tab 0. An out-of-range value such as 7 clears every tab
        // flag at first, but ViewPager2 clamps it to page 4, and onPageSelected(4) then selects
        // the mine tab.
        changTab(intent.getIntExtra("position", 0))
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so ActiveDialog can appear again each time the user comes back
        // while the promotion is active and the user is a VIP.
        if (ActivityTracker.userActivityStarted && PromotionManager.isActive()
        ) {
            if (UserWorker.isVipUser()) {
                ActiveDialog().show(supportFragmentManager)
            }
        }
    }
}
