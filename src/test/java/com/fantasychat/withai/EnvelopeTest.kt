/*
 * Calls the app's response converter directly with a code, message and optional data, and records
 * both the error it throws and the first code SharedState.messageFlow emits. It also parses
 * lenient numbers through the app's Moshi setup. It does not extend AppTest, so only the
 * converter, the storage and the toasts are involved.
 */
package com.fantasychat.withai

import app.config.AppSettings
import app.config.UserWorker
import app.json.MoshiFactory
import app.net.convert.MoshiResponseBodyConverter
import app.network.SharedState
import com.cyvirel.fantasy_base.bean.IntimacyPrice
import com.cyvirel.fantasy_base.bean.SearchBean
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import usecase.UseCaseException

/** The response envelope's codes and its lenient numbers, as the app's converter handles them. */
@RunWith(RobolectricTestRunner::class)
class EnvelopeTest {

    /**
     * Returns the emitted code, or null if nothing came within 500 ms (the waiting coroutine is
     * then cancelled), paired with the thrown UseCaseException or null.
     */
    private fun codeOf(code: Int, msg: String, data: String? = null): Pair<Int?, UseCaseException?> = runBlocking {
        // UNDISPATCHED runs the coroutine to its first suspension at once, so it already waits on
        // the flow before handleResponse emits.
        val signal = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) { SharedState.messageFlow.first() }
        // A null exception casts to null; any other exception type would fail the cast and the
        // test.
        val error = runCatching { MoshiResponseBodyConverter.handleResponse(code, msg, data) }.exceptionOrNull() as UseCaseException?
        AppHarness.runUntil(500)
        (if (signal.isCompleted) signal.getCompleted() else null.also { signal.cancel() }) to error
    }

    @Test
    fun successPassesAndErrorsThrowWithTheServersMessage() {
        // Code 1 neither throws nor emits.
        assertEquals(null to null, codeOf(1, "ok"))
        // Code 0 throws with the server's message and shows it as a toast, but emits nothing.
        val (noSignal, error) = codeOf(0, "Incorrect password")
        assertEquals(null, noSignal)
        assertEquals("Incorrect password", error?.message)
        assertEquals("Incorrect password", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun expiredAndBannedLogOutAndSignalTheirAlert() {
        // A token is stored first so the clearing on code -2 can be seen.
        AppSettings.getStorage().put("token", "loginer_token")
        val (expired, error) = codeOf(-2, "expired")
        assertEquals(-2, expired)
        assertTrue(error != null)
        assertEquals("", UserWorker.getToken())
        // Code -3 emits -3 and leaves the url field of data in SharedState.lastMessage.
        val (banned, _) = codeOf(-3, "banned", """{"url":"https://help.example/ban"}""")
        assertEquals(-3, banned)
        assertEquals("https://help.example/ban", SharedState.lastMessage)
    }

    @Test
    fun tooFewGemsSignalsTheRechargePrompt() {
        // Code -1 emits -1 as the signal for the recharge prompt.
        assertEquals(-1, codeOf(-1, "not enough gems").first)
    }

    @Test
    fun aFractionalWholeNumberReadsAsZeroAndTheFieldsAfterItStillRead() {
        val moshi = MoshiFactory.createMoshi()
        // 2.5 for the whole-number intimacy field reads as 0, while point after it still reads as
        // 30.
        val price = moshi.adapter(IntimacyPrice::class.java).fromJson("""{"intimacy":2.5,"point":30}""")!!
        assertEquals(0 to 30, price.intimacy to price.point)
        // The same holds for a long: update_time 1.5 becomes 0L, and the owner and search key
        // still read.
        val search = moshi.adapter(SearchBean::class.java).fromJson("""{"update_time":1.5,"owner_id":7,"search_key":"fox"}""")!!
        assertEquals(Triple(0L, 7, "fox"), Triple(search.updateTime, search.ownerId, search.key))
    }
}
