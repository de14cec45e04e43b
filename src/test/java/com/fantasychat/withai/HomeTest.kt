package com.fantasychat.withai

import android.content.Intent
import android.view.View
import app.config.UserWorker
import com.cyvirel.fantasy.ui.HomeActivity
import com.cyvirel.fantasy.ui.login.LoginActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home shell after an email login, with the feed from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppHarness.server
        }
    }

    private fun home(): HomeActivity {
        val splash = AppHarness.launchFromManifest()
        assertTrue(AppHarness.runUntil { splash.findViewById<View>(R.id.cl_login).visibility == View.VISIBLE })
        splash.findViewById<View>(R.id.tv_email).performClick()
        val login = AppHarness.launch(LoginActivity::class.java, shadowOf(splash).nextStartedActivity)
        login.findViewById<android.widget.EditText>(R.id.et_email).setText("mira@fantasy.test")
        login.findViewById<android.widget.EditText>(R.id.et_password).setText("mira1234")
        login.findViewById<View>(R.id.tv_login).performClick()
        var next: Intent? = null
        assertTrue(AppHarness.runUntil {
            next = shadowOf(login).nextStartedActivity ?: next
            next?.component?.className == HomeActivity::class.java.name
        })
        assertTrue(UserWorker.isLoggedIn())
        return AppHarness.launch(HomeActivity::class.java, next)
    }

    @Test
    fun homeFeedShowsTheCharacters() {
        val activity = home()
        val shown = AppHarness.runUntil {
            AppHarness.visibleTexts(activity.window.decorView).any { it.contains("Aria Nightbloom") }
        }
        println("Home text:\n" + AppHarness.visibleTexts(activity.window.decorView).joinToString("\n"))
        AppHarness.screenshot(activity, "home")
        assertTrue(shown)
    }
}
