package com.fantasychat.withai

import android.view.View
import android.widget.TextView
import com.cyvirel.fantasy.FantasyApplication
import com.cyvirel.fantasy.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start (the README's start command runs this class): the app is created from its manifest,
 * the launcher activity is launched, the text that the screen shows is printed and a PNG of it is
 * written under target/screenshots.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    companion object {
        /** The backend runs before Robolectric creates the app, whose start already calls it. */
    }

    @Test
    fun launchScreenShowsPolicyAndLoginButtons() {
        val activity = AppHarness.launchFromManifest()
        assertTrue(activity.application is FantasyApplication)
        assertTrue(activity is SplashActivity)
        // Nobody is logged in: after its startup jobs the splash shows the login layout.
        AppHarness.runUntil { activity.findViewById<View>(R.id.cl_login).visibility == View.VISIBLE }
        val texts = AppHarness.visibleTexts(activity.window.decorView)
        println("Screen text:\n" + texts.joinToString("\n"))
        println("Screenshot: " + AppHarness.screenshot(activity, "launch_screen").absolutePath)
        assertTrue(activity.findViewById<View>(R.id.tv_guest).isShown)
        assertTrue(activity.findViewById<View>(R.id.tv_email).isShown)
        val policy = activity.findViewById<TextView>(R.id.tv_policy).text.toString()
        assertTrue(policy.contains(activity.getString(R.string.service_terms_text)))
        assertTrue(policy.contains(activity.getString(R.string.privacy_policy_text)))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cl_load).visibility)
    }

    @Test
    fun aStartupRequestThatFailsStillLeavesTheSplash() {
        AppHarness.home()
        AppHarness.closeScreens()
        // The server no longer knows the stored session, so the check-in request at start fails.
        store.tokens.clear()
        val activity = AppHarness.launchFromManifest()
        assertTrue(AppHarness.runUntil { activity.findViewById<View>(R.id.cl_login).visibility == View.VISIBLE })
    }

    @Test
    fun bootstrapFetchesTheVipCatalogue() {
        AppHarness.launchFromManifest()
        assertTrue(AppHarness.runUntil { app.vip.VipLifecycleStore.lifecycleState.value is app.vip.VipFetchResult.Success })
        val vip = app.vip.VipLifecycleStore.lifecycleState.value as app.vip.VipFetchResult.Success
        assertTrue(vip.lifecycles.isNotEmpty())
    }
}
