package com.fantasychat.withai

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import character.creation.CharacterBasicSetupFragment
import character.creation.CharacterCardsFragment
import character.creation.CharacterPersonalityFragment
import character.creation.CharacterStoryConfigFragment
import com.cyvirel.fantasy.ui.HomeActivity
import com.cyvirel.fantasy.ui.create.role.RoleListActivity
import com.cyvirel.fantasy.ui.create.role.creation.CharacterCreationActivity
import com.cyvirel.fantasy.ui.create.role.sub.RolePreviewActivity
import com.cyvirel.fantasy_base.ui.ImageCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** My roles, the role creation wizard with its own checks, and preview and submit, all from Home's Create tab. */
@RunWith(RobolectricTestRunner::class)
class CreateRoleTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppHarness.server
        }
    }

    /** Home -> Create tab -> the entry with [id]; returns the screen it opens. */
    private fun openFromCreateTab(id: Int): Activity {
        val home = AppHarness.home()
        home.findViewById<View>(R.id.fl_create).performClick()
        AppHarness.runUntil { home.findViewById<View>(id)?.isShown == true }
        home.findViewById<View>(id).performClick()
        val next = shadowOf(home).nextStartedActivity
        return AppHarness.launch(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
    }

    private inline fun <reified T : Fragment> FragmentActivity.step(): View =
        supportFragmentManager.fragments.filterIsInstance<T>().first().requireView()

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** Answers the picker that [host] opened with a small image, then crops it as the user would. */
    private fun pickAndCrop(host: Activity) {
        val file = File(host.cacheDir, "pick${System.nanoTime()}.png")
        file.outputStream().use { Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val pick = shadowOf(host).nextStartedActivityForResult.intent
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        AppHarness.runUntil(2000)
        val cropIntent = shadowOf(host).nextStartedActivityForResult.intent
        val crop = AppHarness.launch(ImageCropActivity::class.java, cropIntent)
        AppHarness.runUntil(2000)
        crop.findViewById<View>(R.id.confirm_button).performClick()
        AppHarness.runUntil { crop.isFinishing }
        shadowOf(host).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        AppHarness.runUntil(500)
    }

    /** Taps confirm on the app's alert that is showing now. */
    private fun confirmDialog() {
        AppHarness.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        AppHarness.runUntil(500)
    }

    private fun basicStep(wizard: FragmentActivity, name: String, intro: String): View {
        val basic = wizard.step<CharacterBasicSetupFragment>()
        basic.type(R.id.name_content, name)
        basic.type(R.id.et_desc, intro)
        return basic
    }

    @Test
    fun wizardCreatesARoleThatShowsInMyRoles() {
        val wizard = openFromCreateTab(R.id.cl_create_role) as CharacterCreationActivity
        AppHarness.runUntil(2000)
        val basic = basicStep(wizard, "Lyra Vale", "A starship pilot who maps forgotten nebulae.")
        basic.findViewById<View>(R.id.iv_filter).performClick()
        pickAndCrop(wizard)
        basic.findViewById<View>(R.id.save).performClick()
        val personality = wizard.step<CharacterPersonalityFragment>()
        personality.type(R.id.et_tag, "brave")
        personality.findViewById<View>(R.id.tv_add).performClick()
        personality.type(R.id.et_desc, "Lyra is calm under pressure. ".repeat(8))
        personality.findViewById<View>(R.id.save).performClick()
        val story = wizard.step<CharacterStoryConfigFragment>()
        story.type(R.id.et_s_1, "The bridge of the Wayfarer, drifting at the edge of an uncharted nebula.")
        story.type(R.id.et_o_1, "Captain on deck! Oh, it is only you.")
        story.type(R.id.et_dialogue, "User: Where are we?\nLyra: Somewhere new.")
        story.findViewById<View>(R.id.save).performClick()
        val cards = wizard.step<CharacterCardsFragment>()
        cards.findViewById<View>(R.id.ll_local_album).performClick()
        pickAndCrop(wizard)
        AppHarness.runUntil(500)
        cards.findViewById<View>(R.id.next).performClick()
        val previewIntent = shadowOf(wizard).nextStartedActivity
        val preview = AppHarness.launch(RolePreviewActivity::class.java, previewIntent)
        AppHarness.runUntil { AppHarness.visibleTexts(preview.window.decorView).contains("Lyra Vale") }
        preview.findViewById<View>(R.id.save).performClick()
        confirmDialog()
        val store = AppHarness.server.store
        assertTrue(AppHarness.runUntil(20000) { store.characters.values.any { it.name == "Lyra Vale" } })
        var home: Intent? = null
        AppHarness.runUntil { home = shadowOf(preview).nextStartedActivity; home != null }
        assertEquals(HomeActivity::class.java.name, home!!.component!!.className)
        assertEquals(2, home!!.getIntExtra("position", 0))
        val roles = openFromCreateTab(R.id.cl_my_role)
        assertTrue(roles is RoleListActivity)
        assertTrue(AppHarness.runUntil { AppHarness.visibleTexts(roles.window.decorView).contains("Lyra Vale") })
    }
}
