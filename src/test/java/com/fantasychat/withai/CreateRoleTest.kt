/*
 * Drives the role creation wizard and the My roles list on Robolectric. open goes from a Home tab
 * to an entry and launches the screen it starts, and stepsShown waits until the wizard's basic
 * step has a view. step finds a step's view by fragment type, tap clicks only enabled views so a
 * disabled save works as it would for a finger, and pickAndCrop answers the image picker and the
 * crop. The tests check results in the backend's store through AppHarness.server.store and in the
 * texts shown on screen, including the seeded roles.
 */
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
import app.ui.roles.GenerateRoleDialog
import com.cyvirel.fantasy.ui.HomeActivity
import com.cyvirel.fantasy.ui.chat.MsgActivity
import com.cyvirel.fantasy.ui.create.role.RoleListActivity
import com.cyvirel.fantasy.ui.create.role.creation.CharacterCreationActivity
import com.cyvirel.fantasy.ui.create.role.sub.RolePreviewActivity
import com.cyvirel.fantasy_base.ui.ImageCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** My roles, the role creation wizard with its own checks, and preview and submit, all from Home's Create tab. */
@RunWith(RobolectricTestRunner::class)
class CreateRoleTest : AppTest() {

    companion object {
        /** A wait's limit in the looper's time; the backend runs on real threads, slower when the machine is busy. */
        private const val WAIT = 60000L
    }

    /** Home's tab [tab] -> the entry [id] on it -> the [type] screen it opens. */
    private fun <T : Activity> open(home: Activity, tab: Int, id: Int, type: Class<T>): T {
        // The tab is clicked first, and the entry is polled with a safe call until that tab's page
        // shows it.
        home.findViewById<View>(tab).performClick()
        AppHarness.runUntil(WAIT) { home.findViewById<View>(id)?.isShown == true }
        home.findViewById<View>(id).performClick()
        // The !! fails the test at once if Home started no type screen within WAIT.
        return AppHarness.launch(type, AppHarness.started(home, type, WAIT)!!)
    }

    private fun openWizard(): CharacterCreationActivity =
        open(AppHarness.home(), R.id.fl_create, R.id.cl_create_role, CharacterCreationActivity::class.java).also(::stepsShown)

    /** The wizard shows its steps once it has read the role. */
    private fun stepsShown(wizard: FragmentActivity) =
        AppHarness.runUntil(WAIT) { wizard.supportFragmentManager.fragments.any { it is CharacterBasicSetupFragment && it.view != null } }

    private inline fun <reified T : Fragment> FragmentActivity.step(): View =
        supportFragmentManager.fragments.filterIsInstance<T>().first().requireView()

    /** A finger's tap: a disabled view takes no click. */
    private fun View.tap(id: Int) = findViewById<View>(id).let { if (it.isEnabled) it.performClick() }

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** Answers the picker that [host] opened with a small image, then crops it as the user would. */
    private fun pickAndCrop(host: Activity) {
        // nanoTime in the name keeps two picks in one test, such as the avatar and a card, in
        // separate files.
        val file = File(host.cacheDir, "pick${System.nanoTime()}.png")
        file.outputStream().use { Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val pick = shadowOf(host).nextStartedActivityForResult.intent
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Short waits give the host time to handle the picker result and start the crop, and give
        // the crop screen time to load.
        AppHarness.runUntil(2000)
        val cropIntent = shadowOf(host).nextStartedActivityForResult.intent
        val crop = AppHarness.launch(ImageCropActivity::class.java, cropIntent)
        AppHarness.runUntil(2000)
        crop.findViewById<View>(R.id.confirm_button).performClick()
        AppHarness.runUntil(WAIT) { crop.isFinishing }
        // The crop's own result code and intent are handed back, as the system would return them.
        shadowOf(host).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        // Gives the host half a second to apply the cropped image.
        AppHarness.runUntil(500)
    }

    /** Fills the basic step with a name, an introduction and a cropped avatar. */
    private fun basicStep(wizard: FragmentActivity, name: String): View {
        val basic = wizard.step<CharacterBasicSetupFragment>()
        basic.type(R.id.name_content, name)
        basic.type(R.id.et_desc, "A starship pilot who maps forgotten nebulae.")
        // iv_filter starts the avatar picker, which pickAndCrop answers.
        basic.findViewById<View>(R.id.iv_filter).performClick()
        pickAndCrop(wizard)
        return basic
    }

    /** The innermost shown list row (a RecyclerView's child) that shows [text]. */
    private fun rowWith(root: View, text: String): View? {
        // Hidden subtrees are skipped, so rows on an inactive tab never match.
        if (!root.isShown) return null
        // Children are searched before the view itself, depth first, so the innermost qualifying
        // row is returned.
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) rowWith(root.getChildAt(i), text)?.let { return it }
        // Only a direct child of a RecyclerView counts as a row, and only if its visible texts
        // include text.
        return root.takeIf { it.parent is androidx.recyclerview.widget.RecyclerView && AppHarness.visibleTexts(it).contains(text) }
    }

    /**
     * The pager's current item is the step index: 0 is the basic step and 1 the personality step,
     * as the tests below assert.
     */
    private fun currentStep(wizard: FragmentActivity) = wizard.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp).currentItem

    @Test
    fun wizardCreatesARoleThatShowsInMyRoles() {
        val wizard = openWizard()
        basicStep(wizard, "Lyra Vale").tap(R.id.save)
        val personality = wizard.step<CharacterPersonalityFragment>()
        personality.type(R.id.et_tag, "brave")
        personality.tap(R.id.tv_add)
        // The 29-character sentence repeated 8 times gives 232 characters, above the 200 minimum
        // that the short-description test shows.
        personality.type(R.id.et_desc, "Lyra is calm under pressure. ".repeat(8))
        personality.tap(R.id.save)
        val story = wizard.step<CharacterStoryConfigFragment>()
        story.type(R.id.et_s_1, "The bridge of the Wayfarer, drifting at the edge of an uncharted nebula.")
        story.type(R.id.et_o_1, "Captain on deck! Oh, it is only you.")
        story.type(R.id.et_dialogue, "User: Where are we?\nLyra: Somewhere new.")
        story.tap(R.id.save)
        val cards = wizard.step<CharacterCardsFragment>()
        // ll_local_album starts a picker for the card image, answered like the avatar.
        cards.findViewById<View>(R.id.ll_local_album).performClick()
        pickAndCrop(wizard)
        AppHarness.runUntil(500)
        cards.tap(R.id.next)
        val preview = AppHarness.launch(RolePreviewActivity::class.java, AppHarness.started(wizard, RolePreviewActivity::class.java, WAIT)!!)
        // The preview must show the role name before it is saved and the save is confirmed.
        assertTrue(AppHarness.runUntil(WAIT) { AppHarness.visibleTexts(preview.window.decorView).contains("Lyra Vale") })
        preview.window.decorView.tap(R.id.save)
        AppHarness.confirmDialog()
        val store = AppHarness.server.store
        assertTrue(AppHarness.runUntil(WAIT) { store.characters.values.any { it.name == "Lyra Vale" } })
        val home = AppHarness.started(preview, HomeActivity::class.java, WAIT)!!
        // After saving, the preview starts Home with position 2, and that intent is relaunched to
        // reach My roles.
        assertEquals(2, home.getIntExtra("position", 0))
        val roles = open(AppHarness.launch(HomeActivity::class.java, home), R.id.fl_create, R.id.cl_my_role, RoleListActivity::class.java)
        assertTrue(AppHarness.runUntil(WAIT) { AppHarness.visibleTexts(roles.window.decorView).contains("Lyra Vale") })
    }

    @Test
    fun myRolesListsPublicPrivateAndDrafts() {
        val home = AppHarness.home()
        val wizard = open(home, R.id.fl_create, R.id.cl_create_role, CharacterCreationActivity::class.java).also(::stepsShown)
        // Types only a name and backs out; the confirmed dialog keeps it, and it later appears
        // under drafts.
        wizard.step<CharacterBasicSetupFragment>().type(R.id.name_content, "Draft Dancer")
        wizard.onBackPressedDispatcher.onBackPressed()
        AppHarness.confirmDialog()
        assertTrue(AppHarness.runUntil(WAIT) { wizard.isFinishing })
        val roles = open(home, R.id.fl_mine, R.id.fl_role, RoleListActivity::class.java)
        val texts = { AppHarness.visibleTexts(roles.window.decorView) }
        // Both seeded public roles must show on the default tab.
        assertTrue(AppHarness.runUntil(WAIT) { texts().contains("Aria Nightbloom") && texts().contains("Sir Rowan Vale") })
        rowWith(roles.window.decorView, "Aria Nightbloom")!!.performClick()
        // Tapping a role row opens its chat, carrying the role id 101.
        assertEquals(101, AppHarness.started(roles, MsgActivity::class.java, WAIT)!!.getIntExtra("id", 0))
        // The edit control inside the row reopens the wizard with that role's name filled in.
        rowWith(roles.window.decorView, "Aria Nightbloom")!!.tap(R.id.tv_edit)
        val edit = AppHarness.launch(CharacterCreationActivity::class.java, AppHarness.started(roles, CharacterCreationActivity::class.java, WAIT)!!).also(::stepsShown)
        assertEquals("Aria Nightbloom", edit.step<CharacterBasicSetupFragment>().findViewById<EditText>(R.id.name_content).text.toString())
        roles.findViewById<View>(R.id.tv_private).performClick()
        // The private tab has no roles, so its empty text must show.
        assertTrue(AppHarness.runUntil(WAIT) { texts().contains(roles.getString(R.string.no_role)) })
        roles.findViewById<View>(R.id.tv_draft).performClick()
        assertTrue(AppHarness.runUntil(WAIT) { texts().contains("Draft Dancer") })
        // A draft row opens the preview rather than the chat.
        rowWith(roles.window.decorView, "Draft Dancer")!!.performClick()
        val preview = AppHarness.launch(RolePreviewActivity::class.java, AppHarness.started(roles, RolePreviewActivity::class.java, WAIT)!!)
        assertTrue(AppHarness.runUntil(WAIT) { AppHarness.visibleTexts(preview.window.decorView).contains("Draft Dancer") })
    }

    @Test
    fun emptyNameKeepsTheBasicStep() {
        val wizard = openWizard()
        val basic = basicStep(wizard, "")
        // The disabled save ignores this tap, so the pager stays on step 0 and the counter reads
        // 0/50.
        basic.tap(R.id.save)
        AppHarness.runUntil(500)
        assertEquals(0, currentStep(wizard))
        assertFalse(basic.findViewById<View>(R.id.save).isEnabled)
        assertTrue(AppHarness.visibleTexts(basic).contains("0/50"))
        // Typing a name enables save again.
        basic.type(R.id.name_content, "Lyra")
        assertTrue(basic.findViewById<View>(R.id.save).isEnabled)
    }

    @Test
    fun tooShortDescriptionKeepsThePersonalityStep() {
        val wizard = openWizard()
        basicStep(wizard, "Lyra").tap(R.id.save)
        AppHarness.runUntil(500)
        val personality = wizard.step<CharacterPersonalityFragment>()
        // 199 characters is one under the 200 minimum, so save stays disabled and the counter
        // shows the minimum.
        personality.type(R.id.et_desc, "x".repeat(199))
        personality.tap(R.id.save)
        AppHarness.runUntil(500)
        assertEquals(1, currentStep(wizard))
        assertFalse(personality.findViewById<View>(R.id.save).isEnabled)
        assertTrue(AppHarness.visibleTexts(personality).contains("199/5000(min≥200)"))
    }

    @Test
    fun tooManyKeywordsStopsAdding() {
        val wizard = openWizard()
        basicStep(wizard, "Lyra").tap(R.id.save)
        AppHarness.runUntil(500)
        val personality = wizard.step<CharacterPersonalityFragment>()
        for (word in listOf("brave", "calm", "witty", "loyal", "bold")) {
            personality.type(R.id.et_tag, word)
            // performClick is used here instead of tap, and a wait follows each word so the
            // keyword list updates before the next one.
            personality.findViewById<View>(R.id.tv_add).performClick()
            AppHarness.runUntil(600)
        }
        // After the fifth keyword the title shows a count of 5, and both the input and the add
        // button are disabled.
        assertTrue(AppHarness.visibleTexts(personality).contains(wizard.getString(R.string.key_words_title, "5")))
        assertFalse(personality.findViewById<View>(R.id.et_tag).isEnabled)
        assertFalse(personality.findViewById<View>(R.id.tv_add).isEnabled)
    }

    @Test
    fun smartFillWritesTheRoleAndOpensItsPreview() {
        val wizard = openWizard()
        val basic = wizard.step<CharacterBasicSetupFragment>()
        basic.type(R.id.name_content, "Orin Ash")
        basic.type(R.id.et_desc, "a lighthouse keeper who talks to the sea")
        // Waits until a visible text contains 20, the price shown before the smart fill.
        AppHarness.runUntil(WAIT) { AppHarness.visibleTexts(basic).any { it.contains("20") } }
        val mira = AppHarness.server.store.users.values.first { it.email == "mira@fantasy.test" }
        // Records the user's gems so the charge can be checked exactly.
        val gems = mira.point
        basic.findViewById<View>(R.id.fl_smart).performClick()
        val fragment = wizard.supportFragmentManager.fragments.filterIsInstance<CharacterBasicSetupFragment>().first()
        // The smart-fill dialog lives in the basic step's child fragment manager, not in the
        // activity's.
        AppHarness.runUntil(WAIT) { fragment.childFragmentManager.fragments.any { it is GenerateRoleDialog } }
        val ask = fragment.childFragmentManager.fragments.first { it is GenerateRoleDialog } as GenerateRoleDialog
        assertTrue(AppHarness.visibleTexts(ask.requireView()).any { it.contains("20") })
        // Confirming in the dialog charges 20 gems and starts the preview with hjhg set to 2.
        ask.requireView().findViewById<View>(R.id.fl_smart).performClick()
        val next = AppHarness.started(wizard, RolePreviewActivity::class.java, WAIT)!!
        assertEquals(2, next.getIntExtra("hjhg", 0))
        assertEquals(gems - 20, mira.point)
        val preview = AppHarness.launch(RolePreviewActivity::class.java, next)
        // The preview must show generated text that begins with the role's name.
        assertTrue(AppHarness.runUntil(WAIT) { AppHarness.visibleTexts(preview.window.decorView).any { it.contains("Orin Ash is a lighthouse keeper") } })
    }
}
