package com.fantasychat.withai

import org.junit.After
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What the app's test classes share: the backend stand-in started before the app is created, and each test's
 * screens closed after it. Each class still names its runner, since JUnit does not take @RunWith from a base class.
 */
abstract class AppTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppHarness.server
        }
    }

    @After
    fun closeScreens() = AppHarness.closeScreens()

    protected val store get() = AppHarness.server.store
}
