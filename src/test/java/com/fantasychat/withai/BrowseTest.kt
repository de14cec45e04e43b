package com.fantasychat.withai

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkin.CheckInDialog
import app.config.AppSettings
import app.find.FindFragment
import app.find.FindResultFragment
import app.search.SearchResultFragment
import app.ui.AgreementDialog
import app.ui.HomeFragment
import com.cyvirel.fantasy.ui.HomeActivity
import com.cyvirel.fantasy.ui.chat.MsgActivity
import com.cyvirel.fantasy.ui.detail.CharacterDetailActivity
import com.cyvirel.fantasy.ui.search.SearchActivity
import com.cyvirel.fantasy.ui.vip.VipDialog
import com.cyvirel.fantasy_base.base.WebActivity
import fantasy.FantasyFragment
import gender.GenderDialog
import gender.MineFragment
import home.GuideDialog
import kotlinx.coroutines.launch
import msg.MsgFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.Character
import java.security.Permission

/** The home shell, the feed, Find, search and web pages, from the launch screen against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest : AppTest() {

    private fun mira() = AppHarness.user("mira@fantasy.test")

    /**
     * The cast only lets tests write into the store's config in place; every caller goes through
     * it, so a config that is not a map fails at the first call.
     */
    @Suppress("UNCHECKED_CAST")
    private fun config() = store.config as MutableMap<String, Any?>

    /** Runs [block] with the server's config and Mira's NSFW setting changed, then puts them back. */
    private fun <T> withSettings(adult: Boolean, guide: Int, nsfw: Int, block: () -> T): T {
        // g is the nested "guide" map whose "up" entry takes the guide value; all three old values
        // are captured before any write, so the finally block can restore them even when block
        // throws.
        @Suppress("UNCHECKED_CAST") val g = config()["guide"] as MutableMap<String, Any?>
        val was = Triple(config()["adult"], g["up"], mira().nsfw)
        config()["adult"] = adult; g["up"] = guide; mira().nsfw = nsfw
        try { return block() } finally { config()["adult"] = was.first; g["up"] = was.second; mira().nsfw = was.third }
    }

    /**
     * Recurses into each fragment's child manager, so fragments hosted inside pager pages or other
     * fragments are included; each parent is listed before its own children.
     */
    fun all(fm: androidx.fragment.app.FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private inline fun <reified T : Fragment> FragmentActivity.fragment(): T {
        // found is written from inside the polled lambda, so it holds the last match once runUntil
        // returns true.
        var found: T? = null
        assertTrue("no ${T::class.simpleName}", AppHarness.runUntil {
            // A match needs a view, or, for a DialogFragment, a dialog that is showing; lastOrNull
            // takes the most recently listed match, for example the newest of two result
            // fragments.
            found = all(supportFragmentManager).filterIsInstance<T>().lastOrNull { it.view != null || it is DialogFragment && it.dialog?.isShowing == true }
            found != null
        })
        return found!!
    }

    /** The dialog of type T, once it shows, and no other dialog beside it. */
    private inline fun <reified T : DialogFragment> FragmentActivity.alone(): T {
        val dialog = fragment<T>()
        // Compares the list of every DialogFragment with exactly [dialog], so a second dialog open
        // at the same time fails the test; this is how the startup dialogs are proven to come one
        // at a time.
        assertEquals(listOf<Fragment>(dialog), all(supportFragmentManager).filterIsInstance<DialogFragment>())
        return dialog
    }

    private fun shown(root: View, id: Int): View {
        var v: View? = null
        // Fails the test if no shown view with that id turns up within runUntil's default limit of
        // 15 s.
        assertTrue(AppHarness.runUntil { v = firstShown(root, id); v != null })
        return v!!
    }

    private fun firstShown(root: View, id: Int): View? {
        // isShown is false for a view whose ancestor is hidden, so returning here skips whole
        // hidden subtrees such as other pager pages.
        if (!root.isShown) return null
        if (root.id == id) return root
        // Depth-first in child order, so among list rows the first attached row with the id wins.
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) firstShown(root.getChildAt(i), id)?.let { return it }
        return null
    }

    /** Logs in, then starts the app again: the launch screen of a signed-in user fetches the config and opens Home. */
    private fun homeAfterARestart(): HomeActivity {
        // The login leaves a signed-in session; the second launchFromManifest below then takes the
        // signed-in path, which fetches the config before starting Home, hence the 60 s limit.
        AppHarness.logInByEmail("mira@fantasy.test", "mira1234")
        return AppHarness.launch(HomeActivity::class.java, AppHarness.started(AppHarness.launchFromManifest(), limitMs = 60000)!!)
    }

    private fun texts(a: Activity) = AppHarness.visibleTexts(a.window.decorView)

    @Test
    fun fiveTabsOpenTheirOwnClasses() {
        val home = AppHarness.home() as HomeActivity
        val tabs = listOf(R.id.fl_home to HomeFragment::class, R.id.fl_find to FindFragment::class,
            R.id.fl_create to FantasyFragment::class, R.id.fl_chat to MsgFragment::class, R.id.fl_mine to MineFragment::class)
        // Going from the last tab (index 4) down to the first means the first click moves the
        // pager off its starting page and Home is checked last.
        for ((i, tab) in tabs.withIndex().reversed()) {
            home.findViewById<View>(tab.first).performClick()
            AppHarness.runUntil(1000)
            assertEquals(i, home.mBinding.viewPager2.currentItem)
            // "f$i" is the tag ViewPager2's FragmentStateAdapter gives the fragment of item i,
            // with item ids left as positions.
            val shown = home.supportFragmentManager.findFragmentByTag("f$i")
            assertEquals(tab.second.java, shown!!.javaClass)
            // Resumed and shown together prove the page is the visible one, not just kept alive by
            // the pager.
            assertTrue(shown.isResumed && shown.requireView().isShown)
        }
    }

    @Test
    fun startupDialogsComeInTheCodesOrder() = withSettings(adult = false, guide = 1, nsfw = 1) {
        // Robolectric's wall clock starts on 1970-01-01, the day that "never shown" (time 0) falls on: the offer was last seen earlier.
        AppSettings.memberShowTime = -2 * 86_400_000L
        val home = homeAfterARestart()
        // With notifications off, the final assertion expects the app to ask for
        // POST_NOTIFICATIONS once the dialogs are through.
        shadowOf(home.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        // Each dialog is closed before the next is awaited; expected order is guide, 18+
        // agreement, check-in, then the VIP offer.
        home.alone<GuideDialog>().binding.ivClose.performClick()
        home.alone<AgreementDialog>().binding.confirmButton.performClick()
        AppHarness.runUntil(500)
        // Accepting writes is_18_agree into the app's MMKV storage; the disagreeing test checks
        // that this flag stays false.
        assertTrue(AppSettings.getStorage().mmkv().decodeBool("is_18_agree", false))
        home.alone<CheckInDialog>().binding.closeImage.performClick()
        home.alone<VipDialog>()
        assertEquals(android.Manifest.permission.POST_NOTIFICATIONS, shadowOf(home).lastRequestedPermission?.requestedPermissions?.single())
    }

    @Test
    fun disagreeingTo18PlusExitsTheApp() = withSettings(adult = false, guide = 0, nsfw = 1) {
        val home = homeAfterARestart()
        val agreement = home.fragment<AgreementDialog>()
        // A local exception type, so the catch below takes only the app's exit attempt and not any
        // other SecurityException.
        class Exit : SecurityException()
        val previous = System.getSecurityManager()
        // Allows every permission check but turns System.exit into Exit, so the tap returns
        // through an exception instead of ending the test's JVM.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) { throw Exit() }
        })
        // The finally restores the previous security manager whether or not the click tried to
        // exit.
        val exited = try { agreement.binding.closeImage.performClick(); false } catch (e: Exit) { true } finally { System.setSecurityManager(previous) }
        assertTrue(exited)
        assertFalse(AppSettings.getStorage().mmkv().decodeBool("is_18_agree", false))
    }

    @Test
    fun feedCardsCollectChatOpenDetailAndSearchTheirTags() {
        val home = AppHarness.home()
        val root = home.window.decorView
        val collect = shown(root, R.id.iv_collect)
        val name = (shown(root, R.id.tv_title) as TextView).text.toString()
        // Maps the first card's title back to its store id; if two characters shared a name, first
        // would pick the earlier one.
        val id = store.characters.values.first { it.name == name }.id
        collect.performClick()
        // Waits for both the server's record and the selected icon, so the check covers the
        // request and the UI update.
        assertTrue(AppHarness.runUntil { id in mira().collects && collect.isSelected })
        shown(root, R.id.iv_chat).performClick()
        val chat = AppHarness.started(home)!!
        // Comparing a pair checks the started class and the "id" extra (0 when missing) in one
        // assertion.
        assertEquals(MsgActivity::class.java.name to id, chat.component!!.className to chat.getIntExtra("id", 0))
        var card = shown(root, R.id.tv_title)
        // Climbs to the view directly under the RecyclerView, which is the row that takes the card
        // tap.
        while (card.parent !is RecyclerView) card = card.parent as View
        card.performClick()
        val detail = AppHarness.started(home)!!
        assertEquals(CharacterDetailActivity::class.java.name, detail.component!!.className)
        // Opening the detail is expected to count a click for this character in store.clicks.
        assertTrue(AppHarness.runUntil { (store.clicks[id] ?: 0) > 0 })
        val tag = shown(root, R.id.tv_tag) as TextView
        (tag.parent as View).performClick()
        val search = AppHarness.launch(SearchActivity::class.java, AppHarness.started(home)!!)
        assertEquals(tag.text.toString(), search.mBinding.searchEt.text.toString())
        assertTrue(AppHarness.runUntil { texts(search).contains(name) })
    }

    @Test
    fun nsfwToggleUpdatesTheUserAndRefreshesTheFeed() = withSettings(adult = false, guide = 0, nsfw = 0) {
        val home = AppHarness.home() as HomeActivity
        val nsfw = shown(home.window.decorView, R.id.fl_nsfw)
        assertFalse(nsfw.isSelected)
        assertTrue(AppHarness.runUntil { texts(home).contains("Aria Nightbloom") })
        // Added after the feed has loaded, with a high popularity; seeing it later proves the feed
        // was fetched again after the toggle.
        store.characters[9100] = Character(9100).apply { name = "Fresh Face"; popularity = 100000 }
        try {
            nsfw.performClick()
            assertTrue(AppHarness.runUntil { mira().nsfw == 1 && nsfw.isSelected })
            assertTrue(AppHarness.runUntil { texts(home).contains("Fresh Face") })
        } finally {
            store.characters.remove(9100)
        }
    }

    @Test
    fun findTabShowsThreeColumnsTheMemberRowAndFiltersByGender() {
        val home = AppHarness.home() as HomeActivity
        home.findViewById<View>(R.id.fl_find).performClick()
        val find = home.fragment<FindFragment>()
        val result = home.fragment<FindResultFragment>()
        // The result list must lay out three cards per row.
        assertEquals(3, (result.binding.rv.layoutManager as GridLayoutManager).spanCount)
        // Four is the count of results the stock store gives this user before any gender filter.
        assertTrue(AppHarness.runUntil { result.adapter.itemCount == 4 })
        assertTrue(find.binding.llAddMb.isShown)
        try {
            find.binding.ivRefresh.performClick()
            val gender = home.fragment<GenderDialog>()
            gender.binding.male.performClick()
            gender.binding.saveCharacterGender.performClick()
            // The save opens an app CommonDialog; the last one shown is the confirm step of this
            // save.
            ShadowDialog.getShownDialogs().filterIsInstance<app.dialog.CommonDialog>().last().binding.confirmButton.performClick()
            // Both the server's user and the app's cached user info must carry the new filter
            // value 1.
            assertTrue(AppHarness.runUntil { mira().genderFilter == 1 && app.config.UserWorker.getUserInfo()?.genderFilter == 1 })
            val men = store.characters.values.filter { it.gender == 1 }.map { it.name }.toSet()
            // The shown names must equal, as a set, the names of every store character with gender
            // 1.
            assertTrue(AppHarness.runUntil { result.adapter.snapshot().items.map { it.name }.toSet() == men })
        } finally {
            // Puts the filter back so other tests see unfiltered results.
            mira().genderFilter = 0
        }
    }

    @Test
    fun findTabShowsAVipThePromotionBannerInsteadOfTheMemberRow() {
        // This account is expected to be a VIP, so the banner shows and the member row stays
        // hidden.
        val home = AppHarness.home("corvin@fantasy.test", "corvin1234") as HomeActivity
        home.findViewById<View>(R.id.fl_find).performClick()
        val find = home.fragment<FindFragment>()
        assertTrue(AppHarness.runUntil { find.binding.lottieActive.isShown && !find.binding.llAddMb.isShown })
    }

    private fun searchScreen(): SearchActivity {
        val home = AppHarness.home()
        shown(home.window.decorView, R.id.cl_search).performClick()
        return AppHarness.launch(SearchActivity::class.java, AppHarness.started(home)!!)
    }

    private fun SearchActivity.search(word: String) {
        mBinding.searchEt.setText(word)
        mBinding.search.performClick()
    }

    @Test
    fun searchShowsHotWordsKeepsHistoryAndClearsIt() {
        val search = searchScreen()
        assertTrue(AppHarness.runUntil { texts(search).containsAll(listOf("Witch", "Knight", "Dragon")) })
        search.search("Ember")
        assertTrue(AppHarness.runUntil { search.mBinding.flResult.isShown && texts(search).contains("Ember") })
        assertTrue(AppHarness.runUntil { search.mBinding.searchHistory.isShown && search.mBinding.searchHistory.historyList.any { it.key == "Ember" } })
        // iv_delete clears the whole history, so the history block must disappear.
        search.findViewById<View>(R.id.iv_delete).performClick()
        assertTrue(AppHarness.runUntil { !search.mBinding.searchHistory.isShown })
    }

    @Test
    fun searchPagesToTheEndAndAnEmptySearchSaysSo() {
        // Adds characters with ids 9000 to 9024 named "Pagetest 0" to "Pagetest 24", all matching
        // one search word.
        repeat(25) { i -> store.characters[9000 + i] = Character(9000 + i).apply { name = "Pagetest $i" } }
        try {
            val search = searchScreen()
            search.search("Pagetest")
            val result = search.fragment<SearchResultFragment>()
            var end = false
            // Collected, not listened to: the flow starts with the current state, while a listener added after the last
            // page came (several rows of cards on screen load it at once) hears nothing.
            result.lifecycleScope.launch { result.adapter.loadStateFlow.collect { end = it.append.endOfPaginationReached } }
            // At least 20 rows must arrive before scrolling on.
            assertTrue(AppHarness.runUntil { result.adapter.itemCount >= 20 })
            // Each poll scrolls to the last loaded row to trigger the next page, until all 25 rows
            // are loaded and the append state reports the end.
            assertTrue(AppHarness.runUntil { result.binding.rv.scrollToPosition(result.adapter.itemCount - 1); result.adapter.itemCount == 25 && end })
            AppHarness.runUntil(600) // the app's tap filter drops a second tap on Search within 500 ms
            search.search("Nobody at all")
            // A search with no matches must show the app's no_search text.
            assertTrue(AppHarness.runUntil { texts(search).contains(search.getString(R.string.no_search)) })
        } finally {
            repeat(25) { i -> store.characters.remove(9000 + i) }
        }
    }

    @Test
    fun termsLinkOpensTheInAppWebPage() {
        val splash = AppHarness.launchFromManifest()
        AppHarness.runUntil { splash.findViewById<View>(R.id.cl_login).visibility == View.VISIBLE }
        val policy = splash.findViewById<TextView>(R.id.tv_policy)
        val text = policy.text as android.text.Spanned
        // Calls the first clickable span directly, as a tap on that link in the policy text would.
        text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java).first().onClick(policy)
        val web = AppHarness.launch(WebActivity::class.java, AppHarness.started(splash)!!)
        assertEquals(splash.getString(R.string.service_terms_text), web.mBinding.title.text.toString())
        // The web view must load the terms page address.
        assertEquals("https://www.companion.example/user-policy.html", shadowOf(web.mBinding.webView).lastLoadedUrl)
    }
}
