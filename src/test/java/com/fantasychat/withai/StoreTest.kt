/*
 * Tests the VIP, gems and promotion screens against the billing and ads behaviour the test setup
 * provides. Purchases are unpaid by default, while the paid test swaps in PaidBilling through
 * @Config. Offers on Home are shown at most once a day, so the device clock is set to now before
 * each test, and freshProcess clears the stored show times before a test relaunches the app
 * through reopen. Dialog tests go through clickIn, which waits until a dialog is visible before
 * clicking into it. The @After step restores config adult to true, because two tests set it to
 * false.
 */
package com.fantasychat.withai

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import app.active.ActiveDialog
import app.active.ActiveSecondDialog
import app.config.UserWorker
import com.cyvirel.fantasy.ui.gems.GemsActivity
import com.cyvirel.fantasy.ui.gems.GemsListActivity
import com.cyvirel.fantasy.ui.task.WorkCenterActivity
import com.cyvirel.fantasy.ui.vip.VipActivity
import com.cyvirel.fantasy.ui.vip.VipDialog
import gems.GemsDialog
import gems.GemsTypeDialog
import gender.MineFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** VIP, gems and promotion offers, from the launch screen, against the billing and ads stand-ins. */
@RunWith(RobolectricTestRunner::class)
class StoreTest : AppTest() {

    private fun texts(v: View) = AppHarness.visibleTexts(v)
    /**
     * Writes into the shared config map; tests that set this to false rely on reset to put it
     * back.
     */
    @Suppress("UNCHECKED_CAST")
    private fun setAdult(adult: Boolean) { (store.config as MutableMap<String, Any?>)["adult"] = adult }

    /** The emulated device's clock shows today's date, as a phone's does (the offers are once a day). */
    @Before
    fun clock() {
        // Gives the device the host's current wall-clock time, so dates derived on the device
        // agree with the LocalDate.now() the tests compare against.
        android.os.SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli())
    }

    @After
    fun reset() {
        setAdult(true)
    }

    /** Opens the Mine tab of Home and clicks one of its views; returns the screen it starts. */
    private fun fromMine(home: Activity, id: Int): Activity {
        home.findViewById<View>(R.id.fl_mine).performClick()
        var mine: MineFragment? = null
        // Only top-level fragments are searched, which is where MineFragment sits.
        AppHarness.runUntil { mine = (home as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull(); mine?.view != null }
        mine!!.requireView().findViewById<View>(id).performClick()
        val next = shadowOf(home).nextStartedActivity
        return AppHarness.launch(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
    }

    /**
     * Searches fm's own fragments first, then one level of child managers, but not deeper. That
     * covers dialogs shown from a fragment such as HomeFragment.
     */
    private inline fun <reified T : Fragment> FragmentActivity.find(fm: androidx.fragment.app.FragmentManager = supportFragmentManager): T? =
        fm.fragments.filterIsInstance<T>().firstOrNull() ?: fm.fragments.firstNotNullOfOrNull { f -> f.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull() }

    /**
     * Yields null if the fragment, its dialog or its window is missing, so callers can wait on it
     * safely.
     */
    private fun dialogView(d: DialogFragment?): View? = d?.dialog?.window?.decorView

    /** The list row (a child of its RecyclerView) that holds v. */
    private fun rowOf(v: View): View = if (v.parent is androidx.recyclerview.widget.RecyclerView) v else rowOf(v.parent as View)

    /** The view with this text under root. */
    private fun withText(root: View, text: String): View? {
        if (root is TextView && root.text.toString().contains(text)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) withText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** A user who logged in before opens the app again: the launch screen loads the config and goes to Home. */
    private fun reopen(email: String, pwd: String): FragmentActivity {
        // Logs in without the UI, so the launch screen below finds a stored session.
        AppHarness.logInByEmail(email, pwd)
        // The launch screen's requests each wait up to 10 s of the looper's clock, which runs ahead of a busy machine.
        val next = AppHarness.started(AppHarness.launchFromManifest(), limitMs = 60000)!!
        return AppHarness.launch(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next) as FragmentActivity
    }

    /** What a new process reads from its (fresh) storage; the tests of this class share one process. */
    private fun freshProcess() {
        app.config.AppSettings.memberShowTime = 0L
        app.config.AppSettings.actShowTime = 0L
        app.config.AppSettings.signToday = ""
    }

    /** Waits for a dialog of type T in the activity, clicks the view id in it, and returns the dialog. */
    private inline fun <reified T : DialogFragment> FragmentActivity.clickIn(id: Int): T {
        var d: T? = null
        // Waits until the dialog's window is actually shown, not just attached. The assertion's
        // message is the dialog class name, so a failure says which dialog never appeared.
        AppHarness.runUntil { d = find(); d?.dialog?.window?.decorView?.isShown == true }
        assertTrue(T::class.simpleName, d?.dialog?.window?.decorView?.isShown == true)
        dialogView(d)!!.findViewById<View>(id).performClick()
        return d!!
    }

    private fun pickType(list: FragmentActivity, name: String) {
        AppHarness.runUntil(600) // a second tap on a view counts after 500 ms
        list.findViewById<View>(R.id.tv_type).performClick()
        var type: GemsTypeDialog? = null
        // Waits until the type dialog has a dialog, checks that it shows the type name, clicks
        // that type's row and then confirms.
        AppHarness.runUntil { type = list.find(); type?.dialog != null }
        assertTrue(AppHarness.shows({ dialogView(type) }, name))
        rowOf(withText(dialogView(type)!!, name)!!).performClick()
        dialogView(type)!!.findViewById<View>(R.id.confirm).performClick()
    }

    @Test
    fun vipScreenShowsBenefitsAndPriceAndUnpaidPayLeavesUserPlain() {
        val vip = fromMine(AppHarness.home(), R.id.cl_vip)
        assertTrue(vip is VipActivity)
        assertTrue(AppHarness.shows({ vip.window.decorView }, "Unlimited messages every day"))
        assertTrue(AppHarness.shows({ vip.window.decorView }, "9.99"))
        vip.findViewById<View>(R.id.tv_vip).performClick()
        // With the unpaid billing flow, the pay button ends in a failure toast. The user must then
        // be a VIP neither in the store nor in UserWorker's local state.
        assertTrue(AppHarness.runUntil { ShadowToast.getTextOfLatestToast() == "Pay Failed" })
        assertFalse(AppHarness.user("mira@fantasy.test").isVip || UserWorker.isVipUser())
    }

    @Test
    @Config(shadows = [PaidBilling::class], instrumentedPackages = ["com.android.billingclient"])
    fun paidVipPurchaseIsVerifiedAndMakesTheUserVip() {
        val vip = fromMine(AppHarness.home("demo@fantasy.test", "demo1234"), R.id.cl_vip)
        assertTrue(AppHarness.shows({ vip.window.decorView }, "9.99"))
        vip.findViewById<View>(R.id.tv_vip).performClick()
        // The purchase must make the user a VIP both on the server and locally, and the VIP screen
        // then finishes itself.
        assertTrue(AppHarness.runUntil { AppHarness.user("demo@fantasy.test").isVip && UserWorker.isVipUser() })
        assertTrue(AppHarness.runUntil { vip.isFinishing })
    }

    @Test
    fun vipDialogOffersVipToBlockedUsersOnHome() {
        // Config adult false together with nsfw 1 is the blocked setup for which Home offers VIP.
        // The finally block resets nsfw even when an assertion fails.
        setAdult(false)
        AppHarness.user("mira@fantasy.test").nsfw = 1
        try {
            freshProcess()
            val home = reopen("mira@fantasy.test", "mira1234")
            // The agreement and check-in dialogs come up first on the reopened Home, so they are
            // confirmed and closed before the VIP dialog is checked.
            home.clickIn<app.ui.AgreementDialog>(R.id.confirm)
            home.clickIn<app.checkin.CheckInDialog>(R.id.iv_close)
            var dialog: VipDialog? = null
            assertTrue(AppHarness.runUntil { dialog = home.find(); dialog?.dialog != null })
            assertTrue(AppHarness.shows({ dialogView(dialog) }, "No ads"))
            assertTrue(AppHarness.shows({ dialogView(dialog) }, "9.99"))
        } finally {
            AppHarness.user("mira@fantasy.test").nsfw = 0
        }
    }

    @Test
    fun gemsDialogListsOffersAndRewardsAnAdOnce() {
        val mira = AppHarness.user("mira@fantasy.test")
        val center = fromMine(AppHarness.home(), R.id.fl_task) as WorkCenterActivity
        assertTrue(AppHarness.shows({ center.window.decorView }, "Watch a video"))
        rowOf(withText(center.window.decorView, "Watch a video")!!).findViewById<View>(R.id.btn_get).performClick()
        var dialog: GemsDialog? = null
        AppHarness.runUntil { dialog = center.find(); dialog?.dialog != null }
        assertTrue(AppHarness.shows({ dialogView(dialog) }, "200"))
        val before = mira.point
        dialogView(dialog)!!.findViewById<View>(R.id.tv_ad).performClick()
        // One ad adds 5 gems. After a further 2000 ms the balance must still be up by only 5, with
        // exactly one type 9 transaction, so the reward was granted once.
        assertTrue(AppHarness.runUntil { mira.point == before + 5 })
        AppHarness.runUntil(2000)
        assertEquals(before + 5, mira.point)
        assertEquals(1, store.txs.count { it.userId == mira.id && it.type == 9 })
    }

    @Test
    fun gemsStoreShowsProductsAndRewardsItsAd() {
        val demo = AppHarness.user("demo@fantasy.test")
        val home = AppHarness.home("demo@fantasy.test", "demo1234") as FragmentActivity
        val homeTab = home.find<app.ui.HomeFragment>()!!
        // The gem count on the Home tab opens the gems store. Its intent is launched explicitly as
        // GemsActivity.
        homeTab.requireView().findViewById<View>(R.id.tv_point).performClick()
        val next = shadowOf(home).nextStartedActivity
        val gems = AppHarness.launch(GemsActivity::class.java, next)
        assertTrue(AppHarness.shows({ gems.window.decorView }, "330"))
        assertTrue(AppHarness.shows({ gems.window.decorView }, demo.point.toString()))
        val before = demo.point
        gems.findViewById<View>(R.id.tv_ad).performClick()
        // The wait ends only when the 5-gem ad reward is both stored and shown as the new balance
        // on screen.
        assertTrue(AppHarness.runUntil { demo.point == before + 5 && texts(gems.window.decorView).contains((before + 5).toString()) })
    }

    @Test
    fun unpaidGemPurchaseGrantsNothing() {
        val mira = AppHarness.user("mira@fantasy.test")
        val gems = fromMine(AppHarness.home(), R.id.tv_charge)
        assertTrue(AppHarness.shows({ gems.window.decorView }, "700"))
        val before = mira.point
        val txs = store.txs.size
        (withText(gems.window.decorView, "9.99") ?: error("no price")).performClick()
        assertTrue(AppHarness.runUntil { ShadowToast.getTextOfLatestToast() == "Payment was not completed" })
        assertEquals(before, mira.point)
        // An unpaid purchase must leave the balance and the number of stored transactions
        // unchanged.
        assertEquals(txs, store.txs.size)
    }

    @Test
    fun gemsHistoryFiltersByTypeAndMonth() {
        val corvin = AppHarness.user("corvin@fantasy.test")
        val home = AppHarness.home("corvin@fantasy.test", "corvin1234")
        val mine = { (home as FragmentActivity).find<MineFragment>()!!.requireView() }
        home.findViewById<View>(R.id.fl_mine).performClick()
        AppHarness.runUntil { (home as FragmentActivity).find<MineFragment>()?.view != null }
        // This daily claim adds a type 4 transaction, which the history shows as +20.
        mine().findViewById<View>(R.id.tv_daily_normal).performClick()
        assertTrue(AppHarness.runUntil { store.txs.any { it.userId == corvin.id && it.type == 4 } })
        mine().findViewById<View>(R.id.fl_transaction_content).performClick()
        val list = AppHarness.launch(GemsListActivity::class.java, shadowOf(home).nextStartedActivity)
        val root = list.window.decorView
        assertTrue(AppHarness.shows({ root }, "+20"))
        pickType(list, "Recharge")
        // Filtering by Recharge must hide the +20 entry, and switching to VIP daily must show it
        // again.
        assertTrue(AppHarness.runUntil { texts(root).let { "Recharge" in it && "+20" !in it } })
        pickType(list, "VIP daily")
        assertTrue(AppHarness.shows({ root }, "+20"))
        AppHarness.runUntil(600)
        // The list's rows hold views with the same id; the title bar's is a child of the screen's root.
        (list.findViewById<View>(R.id.fl_container).parent as ViewGroup).children.first { it.id == R.id.tv_time }.performClick()
        var time: gems.GemsTimeDialog? = null
        // The wheel must be laid out before its height is used for the drag coordinates below.
        AppHarness.runUntil { time = list.find(); dialogView(time)?.isShown == true && dialogView(time)!!.findViewById<View>(R.id.month_wheel).height > 0 }
        val wheel = dialogView(time)!!.findViewById<View>(R.id.month_wheel)
        // Drags the month wheel one row: to the month before, or in January to the month after.
        val now = java.time.LocalDate.now()
        // The drag is sized from one fifth of the wheel height. For example, a height of 500 gives
        // 100, so the drag goes from y 100 to 220 in months after January, or from 220 to 100 in
        // January.
        val (from, to) = (wheel.height / 5f).let { if (now.monthValue > 1) it to it * 2.2f else it * 2.2f to it }
        // Touch actions 0, 2 and 1 are down, move and up, so the drag is one press, move and
        // release.
        for ((action, y) in listOf(0 to from, 2 to to, 1 to to)) wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 10f, y, 0))
        dialogView(time)!!.findViewById<View>(R.id.confirm).performClick()
        // A month after January shows the previous month, for example month 7 gives the current
        // year and 06. January moves forward to month 2 instead. The +20 entry, dated this month,
        // must then disappear.
        val label = "%d-%02d".format(now.year, if (now.monthValue > 1) now.monthValue - 1 else 2)
        assertTrue(AppHarness.runUntil { texts(root).let { label in it && "+20" !in it } })
    }

    @Test
    fun promotionOfferOnHomeResumeReportsBuysUnpaidAndFollowsUp() {
        setAdult(false)
        val corvin = AppHarness.user("corvin@fantasy.test")
        corvin.nsfw = 1
        try {
            freshProcess()
            val home = reopen("corvin@fantasy.test", "corvin1234")
            home.clickIn<app.ui.AgreementDialog>(R.id.confirm)
            // Home shows the offer on a resume once the promotion has loaded: at once, or when the user comes back.
            AppHarness.runUntil { home.find<ActiveDialog>() != null || app.promotion.PromotionManager.isActive() }
            // If no offer appeared yet, Home is paused and resumed on the main thread, so its
            // resume path shows the loaded promotion.
            if (home.find<ActiveDialog>() == null) InstrumentationRegistry.getInstrumentation().run {
                runOnMainSync { callActivityOnPause(home); callActivityOnResume(home) }
            }
            val offer = home.clickIn<ActiveDialog>(R.id.click_area)
            // Pressing the offer must report an act_report event for this user. After a further
            // 2000 ms, the unpaid purchase must still have left no type 2 transaction.
            assertTrue(AppHarness.runUntil { store.events.any { it["action"] == "act_report" && it["user_id"] == corvin.id } })
            AppHarness.runUntil(2000)
            assertTrue(store.txs.none { it.userId == corvin.id && it.type == 2 })
            // Closing the first offer must bring up the follow-up offer dialog.
            dialogView(offer)!!.findViewById<View>(R.id.close).performClick()
            assertTrue(AppHarness.runUntil { home.find<ActiveSecondDialog>()?.dialog?.isShowing == true })
        } finally {
            corvin.nsfw = 0
        }
    }
}
