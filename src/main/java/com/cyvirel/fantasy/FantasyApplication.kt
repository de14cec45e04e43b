/*
 * At startup this registers the activity tracker, initializes ads and runs the base service setup.
 * It then starts the VIP lifecycle fetch on the app-wide scope unless a fetch job is already
 * active, and finally checks for a new app version.
 */
package com.cyvirel.fantasy

import ads.AdHelper
import app.init.BaseApplication
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.launch
import app.promotion.PromotionManager
import app.coroutine.AppScope
import tracking.ActivityTracker
import app.vip.fetchLifecycleData
import app.vip.VipFetchResult
import app.vip.VipLifecycleStore

class FantasyApplication : BaseApplication() {

    override fun initServices() {
        registerActivityLifecycleCallbacks(ActivityTracker)
        AdHelper.init()
        MobileAds.initialize(this)
        super.initServices()
        // Start a fetch only when none is already running
        if (VipLifecycleStore.lifecycleJob?.isActive != true &&
            VipLifecycleStore.activeJob?.isActive != true
        ) {
            // Loading is published before the launch, so observers see it from the moment the
            // fetch is started.
            VipLifecycleStore.lifecycleState.value = VipFetchResult.Loading
            VipLifecycleStore.lifecycleJob = AppScope.launch { fetchLifecycleData() }
        }
        PromotionManager.checkNewAppVersion()
    }
}
