/*
 * Drives the Mine tab's settings screens under Robolectric and checks both what the screens show
 * and what the in-memory server store holds. Clicking a Mine entry only records an intent, so
 * fromMine hands it to next, which launches the recorded activity class through AppHarness. Dialog
 * fragments are found by repeating a lookup inside AppHarness.runUntil until the fragment has
 * inflated its view, and only then are its bindings used. Several taps wait 600 ms first, because
 * a second tap on a view only counts after 500 ms. The @After step puts back the one account these
 * tests change, since every test in the class shares the same process and store.
 */
package com.fantasychat.withai

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.config.UserWorker
import app.net.service.DownloadTaskApiProvider
import com.cyvirel.fantasy.ui.SplashActivity
import com.cyvirel.fantasy.ui.mine.DownloadActivity
import com.cyvirel.fantasy.ui.mine.SetActivity
import com.cyvirel.fantasy.ui.mine.UserActivity
import com.cyvirel.fantasy.ui.set.FeedMsgActivity
import com.cyvirel.fantasy.ui.set.FeedMsgDetailActivity
import com.cyvirel.fantasy.ui.set.OrderReportActivity
import com.cyvirel.fantasy.ui.set.ReportActivity
import gender.EmailDialog
import gender.GenderDialog
import gender.MineFragment
import gender.PasswordChangeDialog
import kotlinx.coroutines.runBlocking
import login.UserInfoDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.report
import java.io.File

/** Settings, the account's password, the feedback inbox, reports and chat-file downloads, from the Mine tab. */
@RunWith(RobolectricTestRunner::class)
class MeSettingsTest : AppTest() {

    @After
    fun reset() {
        // Two tests change this account: the settings test sets genderFilter to 1 and the password
        // test replaces pwd. Restoring both keeps later logins and gender assertions working from
        // the seeded values.
        AppHarness.user("demo@fantasy.test").apply { pwd = "demo1234"; genderFilter = 0 }
    }

    /** Logs in and clicks this view of the Mine tab; returns the screen it opens. */
    private fun fromMine(id: Int, email: String = "mira@fantasy.test", pwd: String = "mira1234"): Activity =
        fromMine(id, AppHarness.home(email, pwd))

    /**
     * Logs in by reusing a Home activity, so a test that reached Home by another route (the guest
     * flow) can still go through the Mine tab.
     */
    private fun fromMine(id: Int, home: Activity): Activity {
        home.findViewById<View>(R.id.fl_mine).performClick()
        var mine: MineFragment? = null
        // The lambda reassigns mine on every try, so after the wait it holds the last lookup. The
        // wait ends only once the fragment's view exists, because clicking into it before
        // inflation would find no views.
        AppHarness.runUntil { mine = (home as FragmentActivity).find(); mine?.view != null }
        // The !! throws if the wait ran out without a MineFragment that has a view.
        mine!!.requireView().findViewById<View>(id).performClick()
        return next(home)
    }

    /**
     * Robolectric records started intents instead of starting them. nextStartedActivity removes
     * the latest recorded intent, so each intent can be taken only once. The class named in its
     * component is then loaded by reflection and launched with that same intent, which keeps its
     * extras. An intent without a component fails on the !!.
     */
    private fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        return AppHarness.launch(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
    }

    /**
     * Looks only at the activity's top-level fragments. That is enough for dialogs the screens
     * show through their own supportFragmentManager.
     */
    private inline fun <reified T : Fragment> FragmentActivity.find(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /**
     * Searches depth-first in child order and returns the first TextView whose text contains the
     * string, not only one that equals it. It returns null when nothing under root matches, which
     * the inbox test uses to prove a deleted row is gone.
     */
    private fun withText(root: View, text: String): View? {
        if (root is TextView && root.text.toString().contains(text)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) withText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun settingsSaveTheGenderFilterAndLogOutToTheLaunchScreen() {
        val set = fromMine(R.id.iv_set, "demo@fantasy.test", "demo1234") as SetActivity
        set.mBinding.genderLayout.performClick()
        var dialog: GenderDialog? = null
        AppHarness.runUntil { dialog = set.find(); dialog?.view != null }
        // After male is picked and saved, a confirmation dialog is accepted. The wait then
        // requires the filter to be 1 both in the server's user record and in UserWorker's cached
        // user info, so the save must have reached both.
        dialog!!.binding.male.performClick()
        dialog!!.binding.saveCharacterGender.performClick()
        AppHarness.confirmDialog()
        assertTrue(AppHarness.runUntil { AppHarness.user("demo@fantasy.test").genderFilter == 1 && UserWorker.getUserInfo()?.genderFilter == 1 })
        // Logging out records a start of SplashActivity and clears the login state. Launching that
        // intent must then bring up the login layout again.
        set.mBinding.tvLogOut.performClick()
        val splash = shadowOf(set).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        assertFalse(UserWorker.isLoggedIn())
        val login = AppHarness.launch(SplashActivity::class.java, splash)
        assertTrue(AppHarness.runUntil { login.findViewById<View>(R.id.cl_login).visibility == View.VISIBLE })
    }

    @Test
    fun guestBindsAnEmailFromTheAccountScreen() {
        val splash = AppHarness.launchFromManifest() as SplashActivity
        AppHarness.runUntil { splash.findViewById<View>(R.id.cl_login).visibility == View.VISIBLE }
        splash.findViewById<View>(R.id.iv_check).performClick()
        splash.findViewById<View>(R.id.tv_guest).performClick()
        var named: UserInfoDialog? = null
        AppHarness.runUntil { named = splash.find(); named?.view != null }
        named!!.binding.nicknameInput.setText("Wanderer")
        // Waits past the 500 ms tap window before saving the nickname.
        AppHarness.runUntil(600)
        named!!.binding.saveButton.performClick()
        // peekNextStartedActivity does not consume the intent, so next(splash) on the following
        // line can still launch it.
        AppHarness.runUntil { shadowOf(splash).peekNextStartedActivity() != null }
        // next(splash) starts Home for the new guest, and that Home is handed to fromMine to open
        // the account screen.
        val account = fromMine(R.id.tv_account, next(splash)) as UserActivity
        account.mBinding.btnEmail.performClick()
        var dialog: EmailDialog? = null
        AppHarness.runUntil { dialog = account.find(); dialog?.view != null }
        dialog!!.binding.emailEditText.setText("wanderer@fantasy.test")
        dialog!!.binding.passwordEditText.setText("wander123")
        AppHarness.runUntil(600)
        dialog!!.binding.saveLayout.performClick()
        // The guest's id is not known to the test, so every stored user is scanned for the new
        // email and password pair.
        assertTrue(AppHarness.runUntil { store.users.values.any { it.email == "wanderer@fantasy.test" && it.pwd == "wander123" } })
        assertTrue(AppHarness.shows({ account.window.decorView }, "wanderer@fantasy.test"))
    }

    @Test
    fun passwordChangeRefusesUnequalNewOnesAndAWrongOldOneThenSaves() {
        val account = fromMine(R.id.tv_account, "demo@fantasy.test", "demo1234") as UserActivity
        assertTrue(AppHarness.shows({ account.window.decorView }, "demo@fantasy.test"))
        account.mBinding.btnPassword.performClick()
        var dialog: PasswordChangeDialog? = null
        AppHarness.runUntil { dialog = account.find(); dialog?.view != null }
        val b = dialog!!.binding
        // Fills the three fields and then waits 600 ms before each press. The same save button is
        // pressed three times, and each press must fall outside the 500 ms window.
        fun save(old: String, new1: String, new2: String) {
            b.oldPassword.setText(old); b.newPassword.setText(new1); b.confirmPassword.setText(new2)
            AppHarness.runUntil(600)
            b.saveButton.performClick()
        }
        // The order matters: a mismatch, then a wrong old password, then a check that the stored
        // password is still the original, and only then a valid change.
        save("demo1234", "fresh5678", "fresh0000")
        assertTrue(AppHarness.toast("The two new passwords do not match"))
        save("wrong-pwd", "fresh5678", "fresh5678")
        assertTrue(AppHarness.toast("The old password is incorrect"))
        assertEquals("demo1234", AppHarness.user("demo@fantasy.test").pwd)
        save("demo1234", "fresh5678", "fresh5678")
        assertTrue(AppHarness.runUntil { AppHarness.user("demo@fantasy.test").pwd == "fresh5678" })
    }

    @Test
    fun feedbackInboxCountsUnreadMarksAllReadOpensDetailAndDeletes() {
        val mira = AppHarness.user("mira@fantasy.test")
        // Removing this user's earlier inbox entries makes the counts below start from exactly the
        // two reports added here.
        store.inbox.removeAll { it.userId == mira.id }
        store.report(mira, mapOf("type" to 1, "detail" to "Spam"), "Report received", "Read the rules: [https://support.fantasy.test/rules]")
        store.report(mira, mapOf("type" to 5, "content" to "Nice"), "Feedback received", "Thank you for your feedback")
        val inbox = fromMine(R.id.iv_message) as FeedMsgActivity
        assertTrue(AppHarness.shows({ inbox.window.decorView }, "Report received") && AppHarness.shows({ inbox.window.decorView }, "Feedback received"))
        // The clear button's enabled state follows unread messages: enabled while some have status
        // 0, disabled once the click marks all of them read on the server.
        val clear = inbox.findViewById<View>(R.id.iv_clear)
        assertTrue(AppHarness.runUntil { clear.isEnabled })
        clear.performClick()
        assertTrue(AppHarness.runUntil { store.inbox.none { it.userId == mira.id && it.status == 0 } && !clear.isEnabled })
        var row = withText(inbox.window.decorView, "Report received")!!
        // Climbs from the matched TextView to the view whose parent is the RecyclerView, which is
        // the whole row. The row takes the click that opens the detail screen and the long click
        // that reveals its delete button.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        val detail = next(inbox) as FeedMsgDetailActivity
        assertTrue(AppHarness.shows({ detail.window.decorView }, "https://support.fantasy.test/rules"))
        row.performLongClick()
        row.findViewById<View>(R.id.ll_delete).performClick()
        AppHarness.confirmDialog()
        // Deleting one of the two messages must leave exactly one for this user, and the screen
        // must drop the deleted row.
        assertTrue(AppHarness.runUntil { store.inbox.count { it.userId == mira.id } == 1 })
        assertTrue(AppHarness.runUntil { withText(inbox.window.decorView, "Report received") == null })
    }

    @Test
    fun reportNeedsAReasonThenReachesTheServer() {
        val report = fromMine(R.id.fl_report) as ReportActivity
        val before = store.reports.size
        report.mBinding.content.setText("This character posts links")
        report.mBinding.submit.performClick()
        // Even after 2000 ms, a report with text but no reason leaves submit disabled, and the
        // store's report count stays as it was.
        AppHarness.runUntil(2000)
        assertFalse(report.mBinding.submit.isEnabled)
        assertEquals(before, store.reports.size)
        // The tag at child index 1 is chosen, and the assertion below expects the sent reason_id
        // to be 2 for that tag.
        report.mBinding.issueLayout.getChildAt(1).findViewById<View>(R.id.report_tag).performClick()
        assertTrue(report.mBinding.submit.isEnabled)
        report.mBinding.submit.performClick()
        assertTrue(AppHarness.toast(report.getString(R.string.report_success)))
        val sent = store.reports.last()
        assertEquals("This character posts links", sent["detail"])
        assertEquals(2, (sent["reason_id"] as Number).toInt())
    }

    @Test
    fun orderReportTakesFourImagesAndSendsThem() {
        val report = fromMine(R.id.fl_report) as ReportActivity
        report.mBinding.feedback.performClick()
        val order = next(report) as OrderReportActivity
        order.mBinding.number.setText("GPA.1234-5678")
        order.mBinding.content.setText("Gems did not arrive")
        // Each pass writes an 8x8 PNG to the cache, waits out the tap window, and clicks the
        // list's first child to request a picker. It then answers that recorded request with
        // RESULT_OK and the file's Uri, as a picker would.
        for (i in 1..4) {
            val file = File(order.cacheDir, "shot$i.png")
            file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            AppHarness.runUntil(600)
            order.mBinding.rv.getChildAt(0).performClick()
            val pick = shadowOf(order).nextStartedActivityForResult
            shadowOf(order).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            AppHarness.runUntil(300)
        }
        // After four picks, the image list must have exactly four children and submit must be
        // enabled. The order number and all four images must then reach the server.
        assertTrue(AppHarness.runUntil { order.mBinding.rv.childCount == 4 && order.mBinding.tvSubmit.isEnabled })
        order.mBinding.tvSubmit.performClick()
        assertTrue(AppHarness.runUntil { store.reports.lastOrNull()?.get("order_no") == "GPA.1234-5678" })
        assertEquals(4, (store.reports.last()["images"] as List<*>).size)
    }

    @Test
    fun chatDownloadIsPolledUntilReadyThenSavedAndOpened() {
        // Logs in directly so the API call below carries this user's session. The download task is
        // created on the server before the downloads screen opens.
        AppHarness.logInByEmail("mira@fantasy.test", "mira1234")
        runBlocking { DownloadTaskApiProvider.downloadTaskApi.postDownloadTask(mapOf("bot_id" to 101)) }
        val downloads = fromMine(R.id.fl_download_content) as DownloadActivity
        val root = { downloads.window.decorView }
        assertTrue(AppHarness.shows(root, "Aria Nightbloom"))
        val rv = downloads.findViewById<RecyclerView>(R.id.rv)
        fun row() = rv.findViewHolderForAdapterPosition(0)?.itemView
        // generating (status 0) until the poll finds it ready, then a download button
        assertTrue(AppHarness.runUntil(120000) { row()?.findViewById<View>(R.id.iv_download)?.isSelected == true })
        // The first click downloads the finished file, and the row then shows the open label.
        // Exactly one file without the .temp suffix must be left in the Download folder, and the
        // single call throws otherwise.
        row()!!.performClick()
        assertTrue(AppHarness.shows(root, downloads.getString(R.string.app_open)))
        val saved = File(downloads.filesDir, "Download").listFiles()!!.single { !it.name.endsWith(".temp") }
        assertTrue(saved.readText().startsWith("Chat with Aria Nightbloom"))
        // After the tap window, a second click opens the file. That intent is recorded on the
        // application, so it is read there. It must be ACTION_VIEW with a content Uri from the
        // app's file provider authority.
        AppHarness.runUntil(600)
        row()!!.performClick()
        val open = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("content", open.data!!.scheme)
        assertEquals("com.fantasychat.withai.fileprovider", open.data!!.authority)
    }
}
