/*
 * Opens Home after an email login and waits for the feed to show a seeded character.
 */
package com.fantasychat.withai

import app.config.UserWorker
import com.cyvirel.fantasy.ui.HomeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home shell after an email login, with the feed from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeTest : AppTest() {

    @Test
    fun homeFeedShowsTheCharacters() {
        val activity = AppHarness.home()
        assertTrue(activity is HomeActivity && UserWorker.isLoggedIn())
        // The default wait limit applies; the texts are printed and a screenshot is taken before
        // the assert, so both exist even when the test fails.
        val shown = AppHarness.runUntil {
            AppHarness.visibleTexts(activity.window.decorView).any { it.contains("Aria Nightbloom") }
        }
        println("Home text:\n" + AppHarness.visibleTexts(activity.window.decorView).joinToString("\n"))
        AppHarness.screenshot(activity, "home")
        assertTrue(shown)
    }
}
