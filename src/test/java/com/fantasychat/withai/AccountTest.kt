/*
 * Robolectric tests that drive the real screens through AppHarness against a test server whose
 * store and users they change, and then check dialogs, toasts, login state and the intents each
 * screen starts. Each test reaches an action through taps, waits for its effect by polling
 * AppHarness.runUntil, and asserts on what became visible. touchTheServer makes one authenticated
 * request from home so that server-side changes such as cleared tokens or a ban take effect.
 * commonDialogSaying finds the alert by its message text. After every test, leave pauses and stops
 * each tracked screen, as a device does when the user leaves.
 */
package com.fantasychat.withai

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.appcompat.app.AppCompatActivity
import app.config.UserWorker
import app.dialog.CommonDialog
import app.ui.dialog.LoadingDialog
import com.cyvirel.fantasy.FantasyMessagingService
import com.cyvirel.fantasy.ui.BaseNotifyView
import com.cyvirel.fantasy.ui.SplashActivity
import com.cyvirel.fantasy.ui.mine.DownloadActivity
import com.google.firebase.messaging.RemoteMessage
import com.cyvirel.fantasy.ui.mine.SetActivity
import gender.MineFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Logout, the login-expired and banned alerts, and the toasts and loading dialog, from the launch screen. */
@RunWith(RobolectricTestRunner::class)
class AccountTest : AppTest() {

    /** Android pauses and stops a screen that the user leaves; Robolectric keeps them all resumed unless told. */
    private fun leave(vararg screens: Activity) {
        val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        for (screen in screens) {
            // The state is read before either call, so a screen that is only started gets onStop
            // alone, and one that is only created gets neither.
            val state = (screen as androidx.lifecycle.LifecycleOwner).lifecycle.currentState
            if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) instrumentation.callActivityOnPause(screen)
            if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) instrumentation.callActivityOnStop(screen)
        }
    }

    /**
     * Runs after each test on every screen the tracker holds, so no screen the test opened is left
     * resumed.
     */
    @org.junit.After
    fun leaveTheApp() = leave(*tracking.ActivityTracker.activities.toTypedArray())

    /** Taps the first feed card's collect button: a request (bot/collect) that needs a live session. */
    private fun touchTheServer(home: Activity) {
        var collect: View? = null
        // Polls until the icon exists and is shown on screen; the assertion fails if runUntil
        // gives up first.
        assertTrue(AppHarness.runUntil { collect = home.window.decorView.findViewById<View>(R.id.iv_collect)?.takeIf { it.isShown }; collect != null })
        collect!!.performClick()
    }

    private fun commonDialogSaying(text: String): CommonDialog? {
        var found: CommonDialog? = null
        AppHarness.runUntil {
            // The newest shown CommonDialog whose message equals text exactly wins, so an older
            // alert with other text is skipped.
            found = ShadowDialog.getShownDialogs().filterIsInstance<CommonDialog>()
                .lastOrNull { it.isShowing && it.binding.contentMessage.text.toString() == text }
            found != null
        }
        // Null when no such dialog appeared while polling; callers assert on it.
        return found
    }

    @Test
    fun logoutFromSettingsRestartsSplashAtTheLoginLayout() {
        val home = AppHarness.home() as AppCompatActivity
        home.findViewById<View>(R.id.fl_mine).performClick()
        // The tab's fragment attaches after the click, so the test waits for its view before
        // looking up the settings icon.
        AppHarness.runUntil { home.supportFragmentManager.fragments.any { it is MineFragment && it.view != null } }
        val mine = home.supportFragmentManager.fragments.first { it is MineFragment }
        mine.requireView().findViewById<View>(R.id.iv_set).performClick()
        val settings = AppHarness.launch(SetActivity::class.java, AppHarness.started(home)!!)
        settings.findViewById<View>(R.id.tv_log_out).performClick()
        val restart = AppHarness.started(settings)!!
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        // The logout extra is what makes the restarted splash show its login layout, checked
        // below.
        assertTrue(restart.getBooleanExtra("logout", false))
        assertFalse(UserWorker.isLoggedIn())
        val splash = AppHarness.launch(SplashActivity::class.java, restart)
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.cl_login).visibility)
    }

    @Test
    fun anExpiredSessionShowsTheLoginExpiredAlert() {
        val home = AppHarness.home()
        // With its tokens cleared, the server no longer knows the app's stored token, so the next
        // request should come back as an expired session.
        AppHarness.server.store.tokens.clear()
        touchTheServer(home)
        val alert = commonDialogSaying(home.getString(R.string.login_expire))
        assertTrue(alert != null)
        alert!!.binding.confirmButton.performClick()
        AppHarness.runUntil(1000)
        assertFalse(alert.isShowing)
        assertFalse(UserWorker.isLoggedIn())
    }

    @Test
    fun aBannedAccountShowsTheBanAlertAndItsButtonLogsOut() {
        val home = AppHarness.home()
        // The ban is set on the server's copy of the test user, and the finally block resets it so
        // later tests find the account usable.
        AppHarness.user("mira@fantasy.test").banned = true
        try {
            touchTheServer(home)
            val alert = commonDialogSaying(home.getString(R.string.band_desc))
            assertTrue(alert != null)
            // The ban alert's secondary button offers contact_us, not a plain cancel.
            assertEquals(home.getString(R.string.contact_us), alert!!.binding.cancelText.text.toString())
            alert.binding.confirmButton.performClick()
            val restart = AppHarness.started(home)!!
            assertEquals(SplashActivity::class.java.name, restart.component!!.className)
            assertTrue(restart.getBooleanExtra("logout", false))
            assertFalse(UserWorker.isLoggedIn())
        } finally {
            AppHarness.user("mira@fantasy.test").banned = false
        }
    }

    @Test
    fun emailLoginShowsTheLoadingDialogThenTheServersToast() {
        // The app's tap filter ignores taps in the first 500 ms after boot; a device has been up longer.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1))
        val splash = AppHarness.launchFromManifest()
        AppHarness.runUntil { splash.findViewById<View>(R.id.cl_login).visibility == View.VISIBLE }
        splash.findViewById<View>(R.id.tv_email).performClick()
        val login = AppHarness.launch(com.cyvirel.fantasy.ui.login.LoginActivity::class.java, AppHarness.started(splash)!!)
        // Leaves the splash as a device would once login opens over it.
        leave(splash)
        login.findViewById<android.widget.EditText>(R.id.et_email).setText("mira@fantasy.test")
        login.findViewById<android.widget.EditText>(R.id.et_password).setText("wrong")
        login.findViewById<View>(R.id.tv_login).performClick()
        var loading: Dialog? = null
        // The loading dialog must appear while the login request runs.
        assertTrue(AppHarness.runUntil { loading = ShadowDialog.getShownDialogs().filterIsInstance<LoadingDialog>().lastOrNull(); loading != null })
        assertTrue(AppHarness.runUntil { ShadowToast.getTextOfLatestToast() == "Incorrect password" })
        // It closes after the failure toast, because login hides loading in its finally block even
        // when the request throws.
        assertTrue(AppHarness.runUntil { !loading!!.isShowing })
    }

    @Test
    fun aPushShowsTheStatusBannerOverTheScreenAndItsTapOpensTheDownloads() {
        val home = AppHarness.home()
        val receiver = Robolectric.setupService(FantasyMessagingService::class.java)
        // A data-only message whose name, content and type fields are what the service turns into
        // the in-app banner.
        receiver.onMessageReceived(RemoteMessage(mapOf("name" to "Aria Nightbloom", "content" to "Your chat file is ready", "type" to "0")))
        var banner: BaseNotifyView? = null
        assertTrue(AppHarness.runUntil { banner = (home.window.decorView as ViewGroup).children.filterIsInstance<BaseNotifyView>().firstOrNull { it.isShown }; banner != null })
        // Both texts must be visible; sorting makes the check ignore their order in the banner.
        assertEquals(listOf("Your chat file is ready", "Aria Nightbloom").sorted(), AppHarness.visibleTexts(banner!!).sorted())
        banner!!.performClick()
        assertEquals(DownloadActivity::class.java.name, AppHarness.started(home)!!.component!!.className)
    }
}
