/*
 * Drives the image creator, its task list, the task image viewer and the face-image crop on
 * Robolectric, each test starting from Home's Create tab. The helpers chain: creator opens the
 * screen through fromCreateTab and types a description, aiFill fills the parameter groups, and
 * submitTask presses confirm. Every step waits with AppHarness.runUntil for either the UI or the
 * inherited store to change, because the backend answers on other threads. A new task is found by
 * diffing store.imageTasks keys taken before and after submit, so nothing else may add a task in
 * the meantime.
 */
package com.fantasychat.withai

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.imagegen.ui.GenerateImgDialog
import gems.GemsDialog
import com.cyvirel.fantasy.ui.create.img.CreatorImgActivity
import com.cyvirel.fantasy.ui.create.img.CreatorImgDownloadActivity
import com.cyvirel.fantasy.ui.create.img.CreatorListActivity
import com.cyvirel.fantasy.ui.set.ReportActivity
import com.cyvirel.fantasy_base.ui.ImageCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.taskStatus
import java.io.File

/** The image creator, the task list, the task's image viewer and the image crop, from Home's Create tab. */
@RunWith(RobolectricTestRunner::class)
class CreateImageTest : AppTest() {

    companion object {
        /** A wait's limit in the looper's time; the backend runs on real threads, slower when the machine is busy. */
        private const val WAIT = 60000L
    }

    /** Home -> Create tab -> the entry [id] -> the [type] screen it opens. */
    private fun <T : Activity> fromCreateTab(id: Int, type: Class<T>, home: Activity = AppHarness.home()): T {
        // The Create tab is clicked first, and the entry is polled with a safe call because it may
        // not be in the hierarchy until the tab's page inflates.
        home.findViewById<View>(R.id.fl_create).performClick()
        AppHarness.runUntil(WAIT) { home.findViewById<View>(id)?.isShown == true }
        home.findViewById<View>(id).performClick()
        // started yields the intent Home fired for type within WAIT; the !! fails the test at once
        // if none was fired, and launch then builds the activity from that intent.
        return AppHarness.launch(type, AppHarness.started(home, type, WAIT)!!)
    }

    /**
     * Returns runUntil's true or false instead of throwing, so callers wrap it in assertTrue.
     */
    private fun toastShows(text: String) = AppHarness.runUntil(WAIT) { ShadowToast.getTextOfLatestToast() == text }

    /** The image creator with its parameters loaded and a description typed. */
    private fun creator(home: Activity = AppHarness.home(), desc: String = "A knight reading in a moonlit library"): CreatorImgActivity {
        val creator = fromCreateTab(R.id.cl_create_image, CreatorImgActivity::class.java, home)
        // Waits until the view model publishes its creator data before typing, so the screen is
        // past its initial load.
        AppHarness.runUntil(WAIT) { creator.viewModel.creatorData.value != null }
        creator.findViewById<EditText>(R.id.et_desc).setText(desc)
        return creator
    }

    /** The AI button, confirmed: the parameter groups get the server's random picks. */
    private fun aiFill(creator: CreatorImgActivity) {
        // The AI button asks for confirmation first; confirmDialog accepts it, then the wait holds
        // until every selector in the style group reports isValid.
        creator.findViewById<View>(R.id.tv_picture).performClick()
        AppHarness.confirmDialog()
        AppHarness.runUntil(WAIT) { creator.mBinding.createImgStyle.selectors.all { it.isValid() } }
    }

    /** AI fill, then submit; returns the id of the task the server made. */
    private fun submitTask(creator: CreatorImgActivity): Int {
        // toSet copies the live key view, so tasks added by the submit do not show up in this
        // snapshot.
        val before = store.imageTasks.keys.toSet()
        aiFill(creator)
        creator.findViewById<View>(R.id.confirm).performClick()
        AppHarness.runUntil(WAIT) { (store.imageTasks.keys - before).isNotEmpty() }
        // single throws if the submit made no task or more than one, so a double submit also fails
        // the test.
        return (store.imageTasks.keys - before).single()
    }

    private fun rows(list: FragmentActivity): RecyclerView {
        // The list pages are fragments; only the resumed one whose view is shown is the current
        // tab, and first throws if no page is visible yet.
        val page = list.supportFragmentManager.fragments.first { it.isResumed && it.view?.isShown == true }
        return page.requireView().findViewById(R.id.rv)
    }

    /**
     * Checks that the typed description reaches text_input, that the param value mentions
     * type_scenes after AI fill, and that the generating dialog opens.
     */
    @Test
    fun creatorFillsByAiAndSubmitsATask() {
        val creator = creator()
        val id = submitTask(creator)
        val task = store.imageTasks[id]!!
        assertEquals("A knight reading in a moonlit library", task.params["text_input"])
        assertTrue(task.params["param"].toString().contains("type_scenes"))
        assertTrue(AppHarness.runUntil(WAIT) { creator.supportFragmentManager.fragments.any { it is GenerateImgDialog } })
    }

    @Test
    fun resetTurnsNsfwOffAgain() {
        val creator = creator()
        // Turns NSFW on, then resets with cancel plus confirmation; the description is typed again
        // so the submit is not refused as empty.
        creator.findViewById<View>(R.id.fl_nsfw_switch).performClick()
        creator.findViewById<View>(R.id.cancel).performClick()
        AppHarness.confirmDialog()
        creator.findViewById<EditText>(R.id.et_desc).setText("A quiet harbour at dawn")
        // is_nsfw is compared as the string "0", as it sits in the task's params.
        assertEquals("0", store.imageTasks[submitTask(creator)]!!.params["is_nsfw"])
    }

    @Test
    fun emptyDescriptionIsRefused() {
        // No AI fill happens here, so the refusal comes from the empty description alone, and the
        // task count must not change.
        val creator = creator(desc = "")
        val tasks = store.imageTasks.size
        creator.findViewById<View>(R.id.confirm).performClick()
        assertTrue(toastShows(creator.getString(R.string.img_desc_empty)))
        assertEquals(tasks, store.imageTasks.size)
    }

    @Test
    fun tooFewGemsOpensTheGemsOffer() {
        // Five gems are set on the seeded user before logging in as that user, so the submit after
        // AI fill cannot be paid for.
        store.users.values.first { it.email == "demo@fantasy.test" }.point = 5
        val creator = creator(AppHarness.home("demo@fantasy.test", "demo1234"))
        aiFill(creator)
        creator.findViewById<View>(R.id.confirm).performClick()
        assertTrue(AppHarness.runUntil(WAIT) { creator.supportFragmentManager.fragments.any { it is GemsDialog } })
        // No task may exist for user id 1003 after the refusal.
        assertTrue(store.imageTasks.values.none { it.userId == 1003 })
    }

    @Test
    fun taskListCopiesReportsRecreatesAndDeletes() {
        val home = AppHarness.home()
        val id = submitTask(creator(home))
        val list = fromCreateTab(R.id.cl_generate_task, CreatorListActivity::class.java, home)
        // Clicks through each status tab and ends on the all tab, checking that switching does not
        // crash; the wait then holds until the new task's id is visible.
        for (tab in listOf(R.id.tv_success, R.id.tv_generate, R.id.tv_failed, R.id.tv_all)) list.findViewById<View>(tab).performClick()
        AppHarness.runUntil(WAIT) { AppHarness.visibleTexts(list.window.decorView).contains(id.toString()) }
        // Row 0 is taken as the new task, because the id wait just passed and the test made only
        // this one task.
        val row = rows(list).getChildAt(0)
        // Tapping the id copies it to the clipboard as plain text.
        row.findViewById<View>(R.id.tv_id).performClick()
        val clip = list.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(id.toString(), clip.primaryClip!!.getItemAt(0).text.toString())
        row.findViewById<View>(R.id.tv_report).performClick()
        AppHarness.launch(ReportActivity::class.java, AppHarness.started(list, ReportActivity::class.java, WAIT)!!)
        // Edit reopens the creator prefilled from the task, checked by its description.
        row.findViewById<View>(R.id.tv_edit).performClick()
        val again = AppHarness.launch(CreatorImgActivity::class.java, AppHarness.started(list, CreatorImgActivity::class.java, WAIT)!!)
        assertTrue(AppHarness.runUntil(WAIT) { again.findViewById<EditText>(R.id.et_desc).text.toString() == "A knight reading in a moonlit library" })
        // The long press reveals the delete control; the delete is confirmed, and the task has to
        // leave the store.
        row.performLongClick()
        row.findViewById<View>(R.id.ll_delete).performClick()
        AppHarness.confirmDialog()
        assertTrue(AppHarness.runUntil(WAIT) { id !in store.imageTasks })
    }

    @Test
    fun finishedTaskOpensTheViewerThatSavesImages() {
        val home = AppHarness.home()
        val id = submitTask(creator(home))
        // Waits for taskStatus to reach 1 before opening the success tab, where the task should
        // then be listed.
        AppHarness.runUntil(WAIT) { store.taskStatus(store.imageTasks[id]!!) == 1 }
        val list = fromCreateTab(R.id.cl_generate_task, CreatorListActivity::class.java, home)
        list.findViewById<View>(R.id.tv_success).performClick()
        assertTrue(AppHarness.runUntil(WAIT) { AppHarness.visibleTexts(rows(list)).contains(id.toString()) })
        rows(list).getChildAt(0).findViewById<View>(R.id.cl_content).performClick()
        val viewer = AppHarness.launch(CreatorImgDownloadActivity::class.java, AppHarness.started(list, CreatorImgDownloadActivity::class.java, WAIT)!!)
        val grid = viewer.findViewById<RecyclerView>(R.id.rv)
        // The grid counts as shown only once its adapter holds one item per requested image (num)
        // and at least one child is laid out.
        val shown = AppHarness.runUntil(WAIT) { grid.adapter!!.itemCount == store.imageTasks[id]!!.num && grid.childCount > 0 }
        // The message records adapter count, child count, expected num and the viewer's extras, so
        // a failure shows which part lagged.
        assertTrue("grid ${grid.adapter!!.itemCount}/${grid.childCount} of ${store.imageTasks[id]!!.num}, task ${viewer.intent.extras}", shown)
        // Selects the first image before downloading, and the success toast is the pass condition.
        grid.getChildAt(0).performClick()
        viewer.findViewById<View>(R.id.tv_download).performClick()
        assertTrue(toastShows(viewer.getString(R.string.download_success)))
    }

    @Test
    fun cropHandsBackTheFaceImageThatGoesWithTheTask() {
        // The &, +, = and # in the description check that these characters reach text_input
        // unchanged.
        val creator = creator(desc = "Tom & Jerry share 1+1=2 #snacks")
        creator.findViewById<View>(R.id.fl_face_switch).performClick()
        // The upload tap starts a picker for a result; the PNG is written afterwards but before
        // that result is answered.
        creator.findViewById<View>(R.id.iv_face_upload).performClick()
        val file = File(creator.cacheDir, "face.png")
        file.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val pick = shadowOf(creator).nextStartedActivityForResult.intent
        // Answers the picker with the file's URI, and the creator then starts the crop screen for
        // a result.
        shadowOf(creator).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val cropIntent = shadowOf(creator).nextStartedActivityForResult.intent
        val crop = AppHarness.launch(ImageCropActivity::class.java, cropIntent)
        // Gives the crop screen a second of looper time to load the image before confirming.
        AppHarness.runUntil(1000)
        crop.findViewById<View>(R.id.confirm_button).performClick()
        AppHarness.runUntil(WAIT) { crop.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        // The crop returns its output under the uCrop OutputUri extra, and the file must not be
        // empty.
        val uri = shadowOf(crop).resultIntent.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")!!
        assertTrue(File(uri.path!!).length() > 0)
        // Hands the crop's result back to the creator, which then shows the delete button for the
        // face image.
        shadowOf(creator).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        assertEquals(View.VISIBLE, creator.findViewById<View>(R.id.iv_delete).visibility)
        val task = store.imageTasks[submitTask(creator)]!!
        // The submitted task must carry face_url and keep the special-character description.
        assertTrue(task.params.containsKey("face_url"))
        assertEquals("Tom & Jerry share 1+1=2 #snacks", task.params["text_input"])
    }
}
