/*
 * Tests login from the launch screen in two classes: guest login through the policy tick, and
 * email login through the login screen it starts. Each launches the manifest's launcher activity,
 * waits for the login panel, clicks as a user would, and then checks UserWorker's login state, the
 * token, toasts or the next started screen.
 */
package com.fantasychat.withai

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.config.UserWorker
import com.cyvirel.fantasy.ui.SplashActivity
import login.UserInfoDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Guest login from the launch screen, through the app's own classes against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTest() {

    private fun loginScreen(): SplashActivity {
        // The launcher from the manifest is expected to be the splash screen, and the cast fails
        // the test otherwise.
        val activity = AppHarness.launchFromManifest() as SplashActivity
        // The login panel appears only after the splash finishes its own start-up, so it is polled
        // for.
        assertTrue(AppHarness.runUntil { activity.findViewById<View>(R.id.cl_login).visibility == View.VISIBLE })
        return activity
    }

    @Test
    fun guestLoginNeedsThePolicyTick() {
        val activity = loginScreen()
        // Without the policy tick, the guest button only shows the agree_policy toast and leaves
        // the user logged out.
        activity.findViewById<View>(R.id.tv_guest).performClick()
        AppHarness.runUntil(2000)
        assertEquals(activity.getString(R.string.agree_policy), ShadowToast.getTextOfLatestToast())
        assertFalse(UserWorker.isLoggedIn())
    }

    @Test
    fun guestLoginStoresTheUserAndAsksForAName() {
        val activity = loginScreen()
        // iv_check ticks the policy box, which lets the guest login go ahead.
        activity.findViewById<View>(R.id.iv_check).performClick()
        activity.findViewById<View>(R.id.tv_guest).performClick()
        assertTrue(AppHarness.runUntil { UserWorker.isLoggedIn() })
        // A new guest has no name yet, so the splash shows the name dialog.
        assertTrue(AppHarness.runUntil {
            (activity as AppCompatActivity).supportFragmentManager.fragments.any { it is UserInfoDialog }
        })
        // The stored token must not be empty after a guest login.
        assertTrue(UserWorker.getToken().isNotEmpty())
    }
}

/** Email login from the launch screen's email button. */
@RunWith(RobolectricTestRunner::class)
class EmailLoginTest : AppTest() {

    private fun loginActivity(): com.cyvirel.fantasy.ui.login.LoginActivity {
        val splash = AppHarness.launchFromManifest()
        assertTrue(AppHarness.runUntil { splash.findViewById<View>(R.id.cl_login).visibility == View.VISIBLE })
        // The email button starts the login screen; nextStartedActivity takes that intent off the
        // shadow's queue, and launch builds the screen from it.
        splash.findViewById<View>(R.id.tv_email).performClick()
        val next = org.robolectric.Shadows.shadowOf(splash).nextStartedActivity
        return AppHarness.launch(com.cyvirel.fantasy.ui.login.LoginActivity::class.java, next)
    }

    private fun logIn(activity: com.cyvirel.fantasy.ui.login.LoginActivity, email: String, pwd: String) {
        activity.findViewById<android.widget.EditText>(R.id.et_email).setText(email)
        activity.findViewById<android.widget.EditText>(R.id.et_password).setText(pwd)
        activity.findViewById<View>(R.id.tv_login).performClick()
    }

    @Test
    fun rightPasswordLogsInAndOpensHome() {
        val activity = loginActivity()
        // Logs in as a seeded user, whose stored name must then match.
        logIn(activity, "mira@fantasy.test", "mira1234")
        assertTrue(AppHarness.runUntil { UserWorker.isLoggedIn() })
        assertEquals("Mira Vale", UserWorker.getUserInfo()?.name)
        var home: android.content.Intent? = null
        assertTrue(AppHarness.runUntil {
            // nextStartedActivity removes each intent it returns, so the last non-null one is
            // kept; a later null poll cannot erase a Home intent already seen.
            home = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity ?: home
            home?.component?.className == com.cyvirel.fantasy.ui.HomeActivity::class.java.name
        })
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val activity = loginActivity()
        logIn(activity, "mira@fantasy.test", "nope")
        // A wrong password shows the server's message as a toast and leaves the user logged out.
        assertTrue(AppHarness.runUntil { ShadowToast.getTextOfLatestToast() == "Incorrect password" })
        assertFalse(UserWorker.isLoggedIn())
    }
}
