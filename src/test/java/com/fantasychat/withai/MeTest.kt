/*
 * Tests the Mine tab and the screens it opens, mostly the task centre and the check-in, rating,
 * invite and share tasks it leads to. Helpers build on each other: fullHome sets the menu flags
 * and relaunches the app so the splash loads config for a logged-in user, mine opens the tab,
 * taskCentre waits for the task list, task presses one row's button, and checkInDialog opens that
 * task's dialog. Unlike the settings tests, find walks child fragment managers recursively. The
 * @After step turns the menu flags off for every user the store holds with an email.
 */
package com.fantasychat.withai

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.checkin.CheckInDialog
import com.cyvirel.fantasy.ui.create.img.CreatorListActivity
import com.cyvirel.fantasy.ui.create.role.RoleListActivity
import com.cyvirel.fantasy.ui.detail.CharacterCardsActivity
import com.cyvirel.fantasy.ui.gems.GemsActivity
import com.cyvirel.fantasy.ui.gems.GemsListActivity
import com.cyvirel.fantasy.ui.mine.DownloadActivity
import com.cyvirel.fantasy.ui.mine.SetActivity
import com.cyvirel.fantasy.ui.mine.UserActivity
import com.cyvirel.fantasy.ui.set.FeedMsgActivity
import com.cyvirel.fantasy.ui.set.ReportActivity
import com.cyvirel.fantasy.ui.task.InviteActivity
import com.cyvirel.fantasy.ui.task.WorkCenterActivity
import com.cyvirel.fantasy.ui.vip.VipActivity
import gender.MineFragment
import com.cyvirel.fantasy.ui.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ui.task.RateDialog
import workcenter.InviteCodeDialog
import java.time.LocalDate

/** The Mine tab and what it opens: check-in, the task centre and its tasks. */
@RunWith(RobolectricTestRunner::class)
class MeTest : AppTest() {

    /** The config and user flags under which the Mine tab shows its task, history and VIP entries. */
    @Suppress("UNCHECKED_CAST")
    private fun fullMenu(email: String, on: Boolean = true) {
        (store.config as MutableMap<String, Any?>)["adult"] = !on
        // With on true, config adult becomes false and the user's nsfw becomes 1; with on false,
        // both are reversed. Tests in the shared process therefore start from adult true and nsfw
        // 0.
        AppHarness.user(email).nsfw = if (on) 1 else 0
    }

    @After
    fun reset() {
        // Users with an empty email are skipped, because fullMenu finds users by email.
        for (u in store.users.values.toList()) if (u.email.isNotEmpty()) fullMenu(u.email, false)
    }

    /**
     * Opens the Mine tab and waits until MineFragment has a view, so callers can use requireView
     * at once.
     */
    private fun mine(home: Activity): MineFragment {
        home.findViewById<View>(R.id.fl_mine).performClick()
        var mine: MineFragment? = null
        AppHarness.runUntil { mine = (home as FragmentActivity).find(); mine?.view != null }
        return mine!!
    }

    /** Launches the screen that from started last, as Android would. */
    private fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        return AppHarness.launch(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
    }

    /**
     * Lists the fragments of fm, followed by those nested in each fragment's child manager, to any
     * depth. This lets find reach dialogs shown from inside a fragment as well as from the
     * activity.
     */
    private fun fragments(fm: androidx.fragment.app.FragmentManager): List<Fragment> =
        fm.fragments + fm.fragments.flatMap { fragments(it.childFragmentManager) }

    private inline fun <reified T : Fragment> FragmentActivity.find(): T? =
        fragments(supportFragmentManager).filterIsInstance<T>().firstOrNull()

    /** Logs in, then starts the app again from its launcher (the splash loads the config for a known user). */
    private fun fullHome(email: String, pwd: String): Activity {
        fullMenu(email)
        AppHarness.home(email, pwd)
        // started waits up to 60000 ms for the relaunched splash to start its next screen and
        // returns that intent. The !! fails if the splash never moves on.
        val intent = AppHarness.started(AppHarness.launchFromManifest(), limitMs = 60000)!!
        return AppHarness.launch(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
    }

    /** The task centre from the Mine tab, with its list loaded. */
    private fun taskCentre(email: String, pwd: String): WorkCenterActivity {
        val home = fullHome(email, pwd)
        mine(home).requireView().findViewById<View>(R.id.fl_task).performClick()
        val centre = next(home) as WorkCenterActivity
        // The wait requires exactly eight loaded tasks. The tests below rely on the sign_in,
        // evaluation, invite, enter_code and share tasks being among them.
        assertTrue(AppHarness.runUntil { centre.adapter.itemCount == 8 })
        return centre
    }

    /** Scrolls to the task of this type and presses its button. */
    private fun task(centre: WorkCenterActivity, type: String) {
        val rv = centre.findViewById<RecyclerView>(R.id.rv_work_center)
        // indexOfFirst gives -1 for a type that is not in the list, and the lookup below then
        // throws on its !!.
        val i = centre.adapter.currentItems.indexOfFirst { it.type == type }
        // RecyclerView only has view holders for bound positions. Scrolling first and waiting
        // until the holder exists lets its button be found.
        rv.scrollToPosition(i)
        AppHarness.runUntil { rv.findViewHolderForAdapterPosition(i) != null }
        rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.btn_get).performClick()
    }

    /** The check-in dialog from the task centre's check-in task, with its week loaded. */
    private fun checkInDialog(email: String, pwd: String): CheckInDialog {
        val centre = taskCentre(email, pwd)
        task(centre, "sign_in")
        var dialog: CheckInDialog? = null
        AppHarness.runUntil { dialog = centre.find(); dialog?.view != null }
        // Day 7 appears once the dialog has loaded the whole week.
        assertTrue(AppHarness.shows({ dialog!!.view }, "Day 7"))
        return dialog!!
    }

    @Test
    fun mineTabShowsTheProfileCopiesTheIdAndOpensEachScreen() {
        val home = fullHome("mira@fantasy.test", "mira1234")
        val view = mine(home).requireView()
        val mira = AppHarness.user("mira@fantasy.test")
        // The tab must show the user's name, the "ID: 1001" label and the current gem balance
        // taken from the store.
        assertTrue(AppHarness.shows({ view }, "Mira Vale") && AppHarness.shows({ view }, "ID: 1001") && AppHarness.shows({ view }, mira.point.toString()))
        view.findViewById<View>(R.id.tv_user).performClick()
        // Clicking the user line copies the bare id, without its label, to the clipboard.
        val clip = (home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        assertEquals("1001", clip.toString())
        // linkedMapOf keeps insertion order, so the screens open in the order listed.
        val links = linkedMapOf(
            R.id.fl_card to CharacterCardsActivity::class.java, R.id.fl_role to RoleListActivity::class.java,
            R.id.fl_generate to CreatorListActivity::class.java, R.id.fl_transaction_content to GemsListActivity::class.java,
            R.id.fl_download_content to DownloadActivity::class.java, R.id.tv_charge to GemsActivity::class.java,
            R.id.iv_message to FeedMsgActivity::class.java, R.id.iv_set to SetActivity::class.java,
            R.id.cl_vip to VipActivity::class.java, R.id.fl_task to WorkCenterActivity::class.java,
            R.id.fl_report to ReportActivity::class.java, R.id.tv_account to UserActivity::class.java,
        )
        // Each entry must be shown, which needs it and all its ancestors visible, before it is
        // clicked. next(home) then takes that click's own intent, so every check sees the activity
        // started by the entry just clicked.
        for ((id, type) in links) {
            assertTrue("link $type shown", view.findViewById<View>(id).isShown)
            view.findViewById<View>(id).performClick()
            assertTrue(type.isInstance(next(home)))
        }
    }

    @Test
    fun checkInDialogShowsTheWeekSignsPlainlyAndShowsTheRecord() {
        val dialog: CheckInDialog? = checkInDialog("mira@fantasy.test", "mira1234")
        assertTrue(AppHarness.shows({ dialog!!.view }, "Day 1"))
        // This button opens the check-in record, not a check-in, and the record is closed again
        // before checking in.
        dialog!!.binding.getAdTextView.performClick()
        val record = ShadowDialog.getLatestDialog()
        assertTrue(AppHarness.shows({ record.window!!.decorView }, "Check-in record"))
        record.dismiss()
        val mira = AppHarness.user("mira@fantasy.test")
        val before = mira.point
        // A plain check-in must add today's date to the user's sign days and exactly 10 gems to
        // the stored balance.
        dialog!!.binding.getTextView.performClick()
        assertTrue(AppHarness.toast("Checked in! +10 gems"))
        assertTrue(LocalDate.now() in mira.signDays && mira.point == before + 10)
        // The Mine tab behind it reloads: it shows today checked and refuses a second check-in itself.
        val mine = mine(tracking.ActivityTracker.activities.last { it is HomeActivity })
        assertTrue(AppHarness.runUntil { mine.signInfo?.checked == true })
        // Whichever of the two check-in buttons the tab shows is pressed. first throws if neither
        // is shown.
        listOf(R.id.tv_daily_normal, R.id.tv_get_ad).map { mine.requireView().findViewById<View>(it) }.first { it.isShown }.performClick()
        assertTrue(AppHarness.toast(mine.getString(R.string.already_signed)))
    }

    @Test
    fun vipCheckInAfterARewardedAdIsDoubled() {
        val dialog: CheckInDialog? = checkInDialog("corvin@fantasy.test", "corvin1234")
        val corvin = AppHarness.user("corvin@fantasy.test")
        val before = corvin.point
        assertTrue(AppHarness.runUntil { dialog!!.binding.adLayout.isShown })
        // Waits 1000 ms after the ad layout appears before tapping it.
        AppHarness.runUntil(1000)
        dialog!!.binding.adTextView.performClick()
        // Both the toast and the stored balance must show 40 gems for this account's ad check-in.
        assertTrue(AppHarness.toast("Checked in! +40 gems"))
        assertEquals(before + 40, corvin.point)
    }

    @Test
    fun secondCheckInOfTheDayShowsTheServersRefusal() {
        val dialog: CheckInDialog? = checkInDialog("demo@fantasy.test", "demo1234")
        // signed meanwhile on another device
        AppHarness.user("demo@fantasy.test").signDays.add(LocalDate.now())
        // The server refuses because today is already in the user's sign days, and the dialog
        // shows the server's text as a toast.
        dialog!!.binding.getTextView.performClick()
        assertTrue(AppHarness.toast("You have already checked in today"))
    }

    @Test
    fun taskCentreRatesWithFiveStarsOpeningTheStore() {
        val centre = taskCentre("mira@fantasy.test", "mira1234")
        task(centre, "evaluation")
        var rate: RateDialog? = null
        AppHarness.runUntil { rate = centre.find(); rate?.view != null }
        val stars = rate!!.binding.rate
        // The stars are filled in after the dialog opens, so the wait needs all five before the
        // fifth one, at index 4, is pressed.
        AppHarness.runUntil { stars.childCount == 5 }
        stars.getChildAt(4).findViewById<View>(R.id.iv_rate).performClick()
        rate!!.binding.confirm.performClick()
        // This local store holds the recorded intent and hides the class's store field within this
        // test. Its data must end with id= and the app's package name.
        val store = shadowOf(centre).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.data.toString().endsWith("id=" + centre.packageName))
        assertTrue(AppHarness.runUntil { AppHarness.user("mira@fantasy.test").taskDone["evaluation"]?.isNotEmpty() == true })
    }

    @Test
    fun taskCentreInviteShowsTheCodeAndAnUnknownCodeGetsTheServersMessage() {
        val centre = taskCentre("corvin@fantasy.test", "corvin1234")
        val corvin = AppHarness.user("corvin@fantasy.test")
        task(centre, "invite")
        // The invite task opens InviteActivity, which must show this user's own invite code.
        val invite = next(centre) as InviteActivity
        assertTrue(AppHarness.shows({ invite.window.decorView }, corvin.inviteCode))
        task(centre, "enter_code")
        var dialog: InviteCodeDialog? = null
        AppHarness.runUntil { dialog = centre.find(); dialog?.view != null }
        // An unknown code keeps the dialog open and shows the server's message.
        dialog!!.binding.passCode.setText("NOSUCHCODE")
        dialog!!.binding.confirmButton.performClick()
        assertTrue(AppHarness.toast("Invalid invite code"))
        // Another account's real code is then entered, after the tap window. The user's invitedBy
        // must become 1003 and the fragment's dialog must become null, meaning it was dismissed.
        dialog!!.binding.passCode.setText(AppHarness.user("demo@fantasy.test").inviteCode)
        AppHarness.runUntil(600)
        dialog!!.binding.confirmButton.performClick()
        assertTrue(AppHarness.runUntil { corvin.invitedBy == 1003 && dialog!!.dialog == null })
    }

    @Test
    fun taskCentreShareSendsTheInviteTextAndReportsTheShare() {
        val centre = taskCentre("demo@fantasy.test", "demo1234")
        // The screen fetches this user's share text on opening; an earlier test's user's text stays cached until then.
        assertTrue(AppHarness.runUntil { app.config.ShareDataHolder.shareData?.inviteCode == AppHarness.user("demo@fantasy.test").inviteCode })
        task(centre, "share")
        var share: Intent? = null
        // The share chooser intent is recorded on the application, so the loop waits for one
        // there.
        AppHarness.runUntil { share = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; share != null }
        assertEquals(Intent.ACTION_SEND, share!!.action)
        // The shared text must contain this user's invite code, and the server must then record
        // the share task as done.
        assertTrue(share!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains(AppHarness.user("demo@fantasy.test").inviteCode))
        assertTrue(AppHarness.runUntil { AppHarness.user("demo@fantasy.test").taskDone["share"]?.isNotEmpty() == true })
    }
}
