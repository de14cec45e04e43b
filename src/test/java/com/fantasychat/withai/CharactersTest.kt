package com.fantasychat.withai

import android.app.Activity
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.character.cache.CharacterCacheService
import app.config.AppSettings
import app.config.UserWorker
import character.detail.CharacterCardsContainerFragment
import com.cyvirel.fantasy.ui.HomeActivity
import com.cyvirel.fantasy.ui.chat.MsgActivity
import com.cyvirel.fantasy.ui.detail.AuthDetailActivity
import com.cyvirel.fantasy.ui.detail.CharacterCardPreviewActivity
import com.cyvirel.fantasy.ui.detail.CharacterCardsActivity
import com.cyvirel.fantasy.ui.detail.CharacterCardsDetailActivity
import com.cyvirel.fantasy.ui.detail.CharacterCardsFragment
import com.cyvirel.fantasy.ui.detail.CharacterDetailActivity
import com.cyvirel.fantasy.ui.detail.CharacterDetailFragment
import com.cyvirel.fantasy.ui.detail.MomentCardPreviewActivity
import com.cyvirel.fantasy_base.bean.CardItem
import gems.GemsDialog
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Moment

/** A character's detail from the home feed: cards, unlocks, collect, chat, creator; the card pager; my cards. */
@Config(qualifiers = "w360dp-h800dp")
@RunWith(RobolectricTestRunner::class)
class CharactersTest : AppTest() {

    /**
     * Same lookup as AppHarness.user, but taken under the store's lock.
     */
    private fun user(email: String) = synchronized(store) { store.users.values.first { it.email == email } }

    /** Logs in, taps the character's card on the home feed and opens the detail that it starts. */
    private fun openDetail(name: String, email: String = "mira@fantasy.test", pwd: String = "mira1234"): CharacterDetailActivity {
        val home = AppHarness.home(email, pwd)
        var item: View? = null
        // Each poll either finds a shown, tappable row with the name, or scrolls every shown list
        // half a screen further and tries again; the also keeps item null for that round.
        AppHarness.runUntil { item = itemWith(home.window.decorView, name) ?: null.also { scrollLists(home.window.decorView) }; item != null }
        item!!.performClick()
        // Passing the type skips any other screen the home started meanwhile.
        return AppHarness.launch(CharacterDetailActivity::class.java, AppHarness.started(home, CharacterDetailActivity::class.java)!!)
    }

    /** The next started intent for the given screen (other screens started meanwhile are skipped). */
    /** Scrolls every shown vertical list under root a little further, as a user looking for a row would. */
    private fun scrollLists(root: View) {
        if (!root.isShown) return
        // Only lists that can still scroll down move, by half their height; a list already at its
        // end is left alone.
        if (root is RecyclerView && root.canScrollVertically(1)) root.scrollBy(0, root.height / 2)
        if (root is ViewGroup) for (i in 0 until root.childCount) scrollLists(root.getChildAt(i))
    }

    /** A shown list row under root whose texts contain text. */
    private fun itemWith(root: View, text: String): View? {
        if (!root.isShown) return null
        // A row must sit directly in a RecyclerView, have a click listener, have some part on
        // screen and show the text; nested views inside a row fail the first test.
        if (root.parent is RecyclerView && root.hasOnClickListeners() && root.getGlobalVisibleRect(android.graphics.Rect()) && AppHarness.visibleTexts(root).any { it.contains(text) }) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) itemWith(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The rows of the cards page of the detail, once loaded. */
    private fun cardRows(detail: FragmentActivity, count: Int) = rows<CharacterDetailFragment>(detail, count, R.id.fl_lock)

    /** The rows (those holding the view id) of the list of the shown fragment of type F, once count of them are there. */
    private inline fun <reified F : Fragment> rows(activity: FragmentActivity, count: Int, id: Int): List<View> {
        // Re-evaluated on each poll: picks the first fragment of type F whose view is shown, then
        // keeps only its attached rows that contain the id, so rows not laid out yet do not count.
        val found = {
            val rv = activity.supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.view?.isShown == true }?.view?.findViewById<RecyclerView>(R.id.rv)
            rv?.let { (0 until it.childCount).map { i -> it.getChildAt(i) }.filter { row -> row.findViewById<View>(id) != null } } ?: emptyList()
        }
        // The wait's result is ignored; after at most 15 s whatever rows exist are returned, and
        // callers assert on them.
        AppHarness.runUntil { found().size >= count }
        return found()
    }

    /**
     * A card is locked while its lock overlay is visible.
     */
    private fun View.locked() = findViewById<View>(R.id.fl_lock).visibility == View.VISIBLE

    @Test
    fun detailShowsTheCharacterAndCollectsChatsAndOpensTheCreator() {
        val detail = openDetail("Aria Nightbloom")
        // The creator's name arrives after the character loads, so the texts are read only after
        // it shows.
        AppHarness.runUntil { AppHarness.visibleTexts(detail.window.decorView).contains("Mira Vale") }
        val texts = AppHarness.visibleTexts(detail.window.decorView)
        println("Detail text:\n" + texts.joinToString("\n"))
        assertTrue(texts.contains("Aria Nightbloom") && texts.contains("Mira Vale"))
        val rows = cardRows(detail, 3)
        // For this character the first card is free and the other two are locked.
        assertEquals(listOf(false, true, true), rows.map { it.locked() })
        detail.findViewById<View>(R.id.tv_moment).performClick()
        // The moment tab of this character must show the empty-state text.
        assertTrue(AppHarness.runUntil { AppHarness.visibleTexts(detail.window.decorView).contains(detail.getString(R.string.no_moment_card)) })

        detail.findViewById<View>(R.id.iv_collect).performClick()
        // 101 is this character's id in the store.
        assertTrue(AppHarness.runUntil { 101 in user("mira@fantasy.test").collects && detail.findViewById<View>(R.id.iv_collect).isSelected })

        detail.findViewById<View>(R.id.tv_chat).performClick()
        assertEquals(101, AppHarness.started(detail, MsgActivity::class.java)!!.getIntExtra("id", 0))

        detail.findViewById<View>(R.id.tv_auth).performClick()
        val creator = AppHarness.launch(AuthDetailActivity::class.java, AppHarness.started(detail, AuthDetailActivity::class.java)!!)
        val shown = AppHarness.runUntil {
            AppHarness.visibleTexts(creator.window.decorView).let { it.contains("Mira Vale") && it.contains("Sir Rowan Vale") }
        }
        println("Creator text:\n" + AppHarness.visibleTexts(creator.window.decorView).joinToString("\n"))
        assertTrue(shown)
    }

    @Test
    fun unlockingOneCardSpendsItsGemsAndShowsIt() {
        val detail = openDetail("Sir Rowan Vale")
        val rows = cardRows(detail, 2)
        assertTrue(rows[1].locked())
        val mira = user("mira@fantasy.test")
        val before = mira.point
        rows[1].performClick()
        assertTrue(AppHarness.runUntil { 10202 in mira.unlockedCards && !cardRows(detail, 2)[1].locked() })
        // The test expects exactly 25 points taken for this one card.
        assertEquals(before - 25, mira.point)
        // The app's cached user must show the same points as the server.
        assertEquals(mira.point, UserWorker.getUserInfo()!!.point)
        // The app's character cache must also mark card 10202 as unlocked.
        assertTrue(runBlocking { CharacterCacheService.getCharacter(102) }!!.cards.single { it.id == 10202 }.isUnlock)
    }

    @Test
    fun unlockingAllCardsSpendsTheShownPrice() {
        val detail = openDetail("Captain Juno Reef")
        // The price comes with the character's cards, after the screen is shown.
        val shownPrice = { AppHarness.visibleTexts(detail.findViewById(R.id.tv_point)).singleOrNull()?.filter { it.isDigit() } }
        // Both the unlock-all button and a price must be shown before the price is read.
        assertTrue(AppHarness.runUntil { detail.findViewById<View>(R.id.tv_unlock).isShown && !shownPrice().isNullOrEmpty() })
        // Only the digits are kept, so a shown text such as "x 40" gives 40.
        val price = shownPrice()!!.toInt()
        val mira = user("mira@fantasy.test")
        val before = mira.point
        detail.findViewById<View>(R.id.tv_unlock).performClick()
        AppHarness.confirmDialog()
        // The locked cards 10302 and 10303 must both be unlocked and no row may keep its lock.
        assertTrue(AppHarness.runUntil { mira.unlockedCards.containsAll(listOf(10302, 10303)) && cardRows(detail, 3).none { it.locked() } })
        assertEquals(before - price, mira.point)
    }

    @Test
    fun unlockingWithTooFewGemsShowsTheRechargePromptAndSpendsNothing() {
        val demo = user("demo@fantasy.test")
        // Set before login, so the app starts with only 10 points for this user.
        synchronized(store) { demo.point = 10 }
        val detail = openDetail("Ember", "demo@fantasy.test", "demo1234")
        // A failed unlock must not reach the main thread's handler (on a device that ends the app).
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // Collects anything that would reach the main thread's handler, instead of failing at
        // once.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        // Tapping the locked second card must open the gems dialog instead of unlocking.
        cardRows(detail, 2)[1].performClick()
        assertTrue(AppHarness.runUntil { detail.supportFragmentManager.fragments.any { it is GemsDialog } })
        // Dismissed so that the next wait passes only on a gems dialog opened by the unlock-all
        // path.
        detail.supportFragmentManager.fragments.filterIsInstance<GemsDialog>().forEach { it.dismiss() }
        detail.findViewById<View>(R.id.tv_unlock).performClick()
        AppHarness.confirmDialog()
        assertTrue(AppHarness.runUntil { detail.supportFragmentManager.fragments.any { it is GemsDialog } })
        // No points may be taken by either failed attempt.
        assertEquals(10, demo.point)
        Thread.currentThread().uncaughtExceptionHandler = handler
        assertTrue(10402 !in demo.unlockedCards && cardRows(detail, 2)[1].locked() && crashes.isEmpty())
    }

    @Test
    fun cardPagerDownloadsUnlocksAndChatsWithTheCardAsBackground() {
        val detail = openDetail("Aria Nightbloom", "corvin@fantasy.test", "corvin1234")
        cardRows(detail, 3)[0].performClick()
        val pager = AppHarness.launch(CharacterCardPreviewActivity::class.java, AppHarness.started(detail, CharacterCardPreviewActivity::class.java)!!)
        // The first visit to the pager shows a guide overlay; next and done close it and set
        // is_picture_guide_showed.
        assertTrue(pager.findViewById<View>(R.id.fl_guide).isShown)
        pager.findViewById<View>(R.id.tv_next).performClick()
        pager.findViewById<View>(R.id.tv_done).performClick()
        assertTrue(!pager.findViewById<View>(R.id.fl_guide).isShown && AppSettings.getStorage().mmkv().decodeBool("is_picture_guide_showed", false))

        // On the first, already unlocked card this button saves the picture as card_10101.png in
        // Downloads.
        pager.findViewById<View>(R.id.tv_unlock).performClick()
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "card_10101.png")
        assertTrue(AppHarness.runUntil { saved.length() > 0 })

        // The second card, 10102, is the one that the chat tap and confirm below unlock and set as
        // background.
        pager.findViewById<ViewPager2>(R.id.vp).currentItem = 1
        AppHarness.runUntil(500)
        pager.findViewById<View>(R.id.tv_chat).performClick()
        AppHarness.confirmDialog()
        val chat = AppHarness.started(pager, MsgActivity::class.java)!!
        val corvin = user("corvin@fantasy.test")
        // The background is stored on the relation between this user and character 101.
        val background = synchronized(store) { store.rel(corvin.id, 101).background }
        assertTrue(10102 in corvin.unlockedCards && background!!.contains("card_10102"))
        // The chat screen must get the same background in its "background" extra.
        assertEquals(background, chat.getStringExtra("background"))
    }

    /** Home -> Me -> My cards -> the character's cards. */
    private fun openMyCards(name: String, home: Activity): Activity {
        home.findViewById<View>(R.id.fl_mine).performClick()
        // The Me tab's content loads after the tab switch, so fl_card is awaited before tapping
        // it.
        AppHarness.runUntil { home.findViewById<View>(R.id.fl_card)?.isShown == true }
        home.findViewById<View>(R.id.fl_card).performClick()
        val cards = AppHarness.launch(CharacterCardsActivity::class.java, AppHarness.started(home, CharacterCardsActivity::class.java)!!)
        // The row whose texts contain the name; its iv_filter opens that character's cards.
        val row = rows<CharacterCardsContainerFragment>(cards, 1, R.id.tv_name).first { AppHarness.visibleTexts(it).contains(name) }
        row.findViewById<View>(R.id.iv_filter).performClick()
        return AppHarness.launch(CharacterCardsDetailActivity::class.java, AppHarness.started(cards, CharacterCardsDetailActivity::class.java)!!)
    }

    @Test
    fun myCardsViewHideAndReport() {
        val corvin = user("corvin@fantasy.test")
        // Given before login, so both cards are listed on the My cards screen.
        synchronized(store) { corvin.unlockedCards += listOf(10302, 10303) }
        val detail = openMyCards("Captain Juno Reef", AppHarness.home("corvin@fantasy.test", "corvin1234")) as FragmentActivity
        val rows = rows<CharacterCardsFragment>(detail, 2, R.id.iv_delete)
        assertEquals(2, rows.size)

        rows[0].findViewById<View>(R.id.iv_image).performClick()
        val preview = AppHarness.started(detail, CharacterCardPreviewActivity::class.java)!!
        // The preview intent carries the list of both cards under "asda".
        assertEquals(2, preview.getParcelableArrayListExtra<CardItem>("asda")!!.size)

        rows[1].findViewById<View>(R.id.tv_report).performClick()
        AppHarness.confirmDialog()
        // The report must reach the store with the card's id and the user's id.
        assertTrue(AppHarness.runUntil { synchronized(store) { store.reports.any { it["card_id"] == 10303 && it["user_id"] == corvin.id } } })

        rows[0].findViewById<View>(R.id.iv_delete).performClick()
        AppHarness.confirmDialog()
        // Hiding removes card 10302 from the list, leaving one row.
        assertTrue(AppHarness.runUntil { 10302 in corvin.hiddenCards && rows<CharacterCardsFragment>(detail, 1, R.id.iv_delete).size == 1 })
        // The card left moved up to the first place: the preview starts there.
        rows<CharacterCardsFragment>(detail, 1, R.id.iv_delete).single().findViewById<View>(R.id.iv_image).performClick()
        assertEquals(0, AppHarness.started(detail, CharacterCardPreviewActivity::class.java)!!.getIntExtra("asdasasd", -1))
    }

    @Test
    fun momentCardFlipsToItsChatAndDeletes() {
        val mira = user("mira@fantasy.test")
        val chat = listOf(mapOf("content" to "Show me your hoard!", "id" to "1", "qa_type" to 1),
            mapOf("content" to "Behold! Four hundred buttons!", "id" to "2", "qa_type" to 2))
        @Suppress("UNCHECKED_CAST")
        val config = store.config as MutableMap<String, Any?>
        synchronized(store) {
            // These values are put back in the finally block at the end.
            config["adult"] = false
            mira.nsfw = 1
            // Adds a moment for character 104 that the test later finds by cardId 9001, with a
            // two-line chat that the flip must show.
            store.moments += Moment(9001, mira.id, 104, 1, "img/moment_1_0.png?w=72&h=128", chat, 0, System.currentTimeMillis())
        }
        try {
            // The app loads the server's config when a signed-in user starts it again.
            AppHarness.home()
            val splash = AppHarness.launchFromManifest()
            val home = AppHarness.launch(HomeActivity::class.java, AppHarness.started(splash, HomeActivity::class.java)!!)
            val detail = openMyCards("Ember", home) as FragmentActivity
            detail.findViewById<View>(R.id.tv_moment).performClick()
            val row = rows<CharacterCardsFragment>(detail, 1, R.id.iv_moment).first()
            row.findViewById<View>(R.id.iv_moment).performClick()
            val preview = AppHarness.launch(MomentCardPreviewActivity::class.java, AppHarness.started(detail, MomentCardPreviewActivity::class.java)!!)
            preview.findViewById<View>(R.id.iv_flip).performClick()
            assertTrue(AppHarness.runUntil { AppHarness.visibleTexts(preview.window.decorView).contains("Behold! Four hundred buttons!") })
            // The filter button must stay hidden on a moment's preview.
            assertTrue(!preview.findViewById<View>(R.id.iv_filter).isShown)

            row.findViewById<View>(R.id.iv_delete).performClick()
            AppHarness.confirmDialog()
            // Deleting must remove the moment from the store.
            assertTrue(AppHarness.runUntil { synchronized(store) { store.moments.none { it.cardId == 9001 } } })
        } finally {
            // Restores adult to true and nsfw to 0, the values the rest of the tests expect.
            synchronized(store) { config["adult"] = true; mira.nsfw = 0 }
        }
    }
}
