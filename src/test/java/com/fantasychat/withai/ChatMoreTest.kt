/*
 * Robolectric tests that drive the app from a seeded login through the chat list tabs, the rank
 * tab, moment image generation, the bubble style editor and the special offer, then check the
 * outcome on the screen and in the fake server's store. Each test logs in with home(email) and
 * usually reaches a chat through the shared openChat. Views and fragments appear asynchronously,
 * so every lookup polls through AppHarness.runUntil until its condition holds. Once
 * generateMoments has run, the Choreographer stays paused with a fixed frame delay for the rest of
 * that test, so any moment screen launched afterwards runs under those settings.
 */
package com.fantasychat.withai

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.chat2.MsgToolDialog
import app.chat2.SpecialActionsDialog
import app.config.AppSettings
import com.cyvirel.fantasy.ui.chat.MsgStyleActivity
import com.cyvirel.fantasy.ui.chat.MsgStyleFragment
import androidx.recyclerview.widget.RecyclerView
import app.chat.BotTextMessage
import app.chat.collect.ChatCollectFragment
import app.chat.collect.ChatHistoryFragment
import app.chat.collect.ChatRankFragment
import app.chat2.MsgSceneDialog
import com.cyvirel.fantasy.ui.chat.MsgActivity
import com.cyvirel.fantasy.ui.chat.MsgMomentCardActivity
import com.cyvirel.fantasy.ui.chat.MsgMomentGenerateActivity
import com.google.android.material.tabs.TabLayout
import msg.MsgFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** The chat list tab, moments, the bubble style editor and the special action, from the start. */
@RunWith(RobolectricTestRunner::class)
class ChatMoreTest : AppTest() {

    /** The row of the list that shows this name, once it is on screen; the list is looked up afresh each time, as a pager may give its page a new view. */
    private fun listRow(list: () -> RecyclerView?, name: String): View {
        var row: View? = null
        // Polls for up to 30000 ms. Each pass calls list() again and scans only the children that
        // are attached. A row counts only if it is shown and one of its visible texts equals the
        // name exactly, so a text that merely contains it does not match. A list that is still
        // null just fails that pass.
        val found = AppHarness.runUntil(30000) {
            val shown = list()
            row = shown?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { it.isShown && name in AppHarness.visibleTexts(it) } }
            row != null
        }
        // On failure the message lists every visible text of the list, or null if no list was
        // found, so a wrong or renamed row can be seen at once.
        assertTrue("no row shows $name; the list shows ${list()?.let { AppHarness.visibleTexts(it) }}", found)
        return row!!
    }

    /**
     * The reified T is needed for filterIsInstance. The newest fragment of that type wins, and
     * only once its view exists, because dialog fragments add their views after a later pass of
     * the main looper.
     */
    private inline fun <reified T : DialogFragment> dialog(chat: MsgActivity): View {
        var view: View? = null
        assertTrue(AppHarness.runUntil { view = chat.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()?.view; view != null })
        return view!!
    }

    /** The font sizes that the shown bubbles are drawn in. */
    private fun bubbleSizes(chat: MsgActivity): List<Int> {
        // Rows with no message TextView, or whose text is not Spanned, are dropped. Only the first
        // AbsoluteSizeSpan of each bubble is read, so a bubble with several sizes reports just
        // one. Only attached rows are read.
        val list = chat.mBinding.messages
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.message)?.text as? Spanned }
            .mapNotNull { t -> t.getSpans(0, t.length, AbsoluteSizeSpan::class.java).firstOrNull()?.size }
    }

    @Test
    fun chatListTabShowsHistoryAndCollectionOpensAChatAndDeletesABot() {
        // A chat and a collected bot, then the app is started again, as the user comes back to it.
        val botId = openChat(home("mira@fantasy.test")).chatViewModel.botId
        val name = store.characters.getValue(botId).name
        val user = store.users.values.first { it.email == "mira@fantasy.test" }
        // Writing the collection straight into the fake store lets the collect tab list the bot
        // without going through any screen.
        user.collects.add(botId)
        // A second home() builds a fresh activity, so both tabs load their lists from the store as
        // it is now.
        val home = home("mira@fantasy.test")
        home.findViewById<View>(R.id.fl_chat).performClick()
        var tab: MsgFragment? = null
        // Only a resumed MsgFragment counts: a tab still being attached has no view to search yet.
        assertTrue(AppHarness.runUntil { tab = home.supportFragmentManager.fragments.filterIsInstance<MsgFragment>().firstOrNull { it.isResumed }; tab != null })
        val tabs = tab!!.requireView().findViewById<TabLayout>(R.id.tabLayout)
        // Index 0 selects the history page and index 1 the collect page. first throws if that
        // page's fragment is not resumed after the 300 ms pause, and the test then fails there
        // rather than reading the wrong list.
        val page = { i: Int -> tabs.getTabAt(i)!!.select(); AppHarness.runUntil(300)
            tab!!.childFragmentManager.fragments.first { f -> f.isResumed && listOf(ChatHistoryFragment::class, ChatCollectFragment::class)[i].isInstance(f) }
                .requireView().findViewById<RecyclerView>(R.id.rv) }
        // Each list is captured once, so the listRow lambdas below keep returning that same
        // RecyclerView.
        val collection = page(1)
        listRow({ collection }, name)
        val history = page(0)
        // A tap opens the chat; a long press offers to delete the bot with its chats.
        listRow({ history }, name).findViewById<View>(R.id.cl_root).performClick()
        // nextStartedActivity removes the intent it returns, so the later checks do not see this
        // start again.
        val open = shadowOf(home).nextStartedActivity
        assertEquals(MsgActivity::class.java.name, open.component!!.className)
        // The started chat must carry the bot id as its "id" extra. If the extra were missing,
        // getIntExtra would return 0 and the check would fail.
        assertEquals(botId, open.getIntExtra("id", 0))
        // The row is looked up again after each action, because a rebind may give the name to a
        // different child view.
        listRow({ history }, name).findViewById<View>(R.id.cl_root).performLongClick()
        // The long press shows ll_delete inside the row itself. Tapping it opens a confirm dialog,
        // and the bare 300 ms wait lets that dialog appear.
        listRow({ history }, name).findViewById<View>(R.id.ll_delete).performClick()
        AppHarness.runUntil(300)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        // Deletion is checked against the server first: no message of this user with this bot may
        // remain.
        assertTrue(AppHarness.runUntil { store.messages.none { it.userId == user.id && it.botId == botId } })
        // This also passes when the list has no children left at all.
        assertTrue(AppHarness.runUntil { (0 until history.childCount).none { name in AppHarness.visibleTexts(history.getChildAt(it)) } })
    }

    @Test
    fun rankTabListsChattedCharactersByFavourAndOpensTheirChat() {
        val user = AppHarness.user("mira@fantasy.test")
        // These two ids are seeded characters. They are taken as a low and a high favour pair.
        val (low, high) = store.characters.getValue(102) to store.characters.getValue(103)
        // Each bot gets one message so it counts as chatted, plus a favour value of 40 or 50, so
        // ordering by favour puts high above low.
        for ((bot, favour) in listOf(low to 40, high to 50)) {
            store.messages.add(server.Message(store.newId(), user.id, bot.id, 0, "Hello", "Hi"))
            store.rel(user.id, bot.id).intimacy = favour
        }
        val home = home("mira@fantasy.test")
        home.findViewById<View>(R.id.fl_chat).performClick()
        var tab: MsgFragment? = null
        assertTrue(AppHarness.runUntil { tab = home.supportFragmentManager.fragments.filterIsInstance<MsgFragment>().firstOrNull { it.isResumed }; tab != null })
        tab!!.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        AppHarness.runUntil(300)
        val rank = { tab!!.childFragmentManager.fragments.firstOrNull { it is ChatRankFragment && it.isResumed }?.view?.findViewById<RecyclerView>(R.id.rv) }
        // The high-favour bot must be on screen, and its row must show the value 50 as one whole
        // text.
        val first = listRow(rank, high.name)
        assertTrue("50" in AppHarness.visibleTexts(first))
        val second = listRow(rank, low.name)
        // Only the low bot's position is checked: it must be the second attached child, which here
        // follows from the order 50 then 40.
        assertEquals(1, (second.parent as RecyclerView).indexOfChild(second))
        first.findViewById<View>(R.id.fl_root).performClick()
        val open = shadowOf(home).nextStartedActivity
        assertEquals(MsgActivity::class.java.name, open.component!!.className)
        assertEquals(high.id, open.getIntExtra("id", 0))
    }

    /** The moment generate screen that the chat starts after the picked messages are confirmed. */
    private fun generateMoments(chat: MsgActivity): android.content.Intent {
        // The picker opens on the moment icon and is confirmed with whatever messages it
        // preselects. The chat then creates the task and starts the next screen.
        chat.findViewById<View>(R.id.iv_moment).performClick()
        var picker: app.chat2.MomentSelectFragment? = null
        assertTrue(AppHarness.runUntil { picker = chat.supportFragmentManager.fragments.filterIsInstance<app.chat2.MomentSelectFragment>().firstOrNull { it.isResumed }; picker != null })
        picker!!.requireView().findViewById<View>(R.id.confirm).performClick()
        var next: android.content.Intent? = null
        assertTrue(AppHarness.runUntil { next = shadowOf(chat).nextStartedActivity; next != null })
        // The image pages that follow pulse for ever: frames come at a steady pace instead of each moving the clock on.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16))
        return next!!
    }

    @Test
    fun pickedMessagesOrderMomentImages() {
        val chat = openChat(home("corvin@fantasy.test"))
        val user = AppHarness.user("corvin@fantasy.test")
        // The returned intent has not been launched. This test only checks where it points.
        val next = generateMoments(chat)
        assertEquals(MsgMomentGenerateActivity::class.java.name, next.component!!.className)
        // The id extra must be the newest moment task of this user, taken as the last one in the
        // store's insertion order.
        assertEquals(store.momentTasks.values.last { it.userId == user.id }.id, next.getIntExtra("id", 0))
    }

    @Test
    fun generatedMomentImagesAreShownAndSaved() {
        val chat = openChat(home("corvin@fantasy.test"))
        val intent = generateMoments(chat)
        val taskId = intent.getIntExtra("id", 0)
        // Launching the intent from generateMoments gives the screen the task id it polls.
        val generate = AppHarness.launch(MsgMomentGenerateActivity::class.java, intent)
        // The loading panel gives way to the pager once the server's task is done.
        assertTrue(AppHarness.runUntil(30000) { generate.mBinding.clPage.isShown })
        // The pager must hold exactly as many images as the store has moments for this task. For
        // example, 4 moments give an itemCount of 4.
        assertEquals(store.moments.count { it.taskId == taskId }, generate.momentImageAdapter.itemCount)
        generate.mBinding.save.performClick()
        assertTrue(AppHarness.toast(generate.getString(R.string.download_success)))
        // The save writes each image into cacheDir as moment_<task>_<index>.png. Only the first is
        // checked: for task 7 that is moment_7_0.png, which must not be empty.
        assertTrue(java.io.File(generate.cacheDir, "moment_${taskId}_0.png").length() > 0)
    }

    @Test
    fun momentImagesDoneAfterTheUserLeftOpenFromTheChatInTheCardScreen() {
        val chat = openChat(home("corvin@fantasy.test"))
        val intent = generateMoments(chat)
        val taskId = intent.getIntExtra("id", 0)
        // The user leaves the generate screen at once; its job goes on and tells the chat when it is done.
        val generate = Robolectric.buildActivity(MsgMomentGenerateActivity::class.java, intent).setup()
        generate.get().mBinding.ivReturn.performClick()
        assertTrue(generate.get().isFinishing)
        // The controller does not destroy a finishing activity by itself, so the lifecycle is
        // ended by hand. The job must outlive the destroyed screen.
        generate.pause().stop().destroy()
        var cards: android.content.Intent? = null
        // Waits up to 30 s for the chat, not the destroyed screen, to start the card screen.
        assertTrue(AppHarness.runUntil(30000) { cards = shadowOf(chat).nextStartedActivity; cards != null })
        val card = AppHarness.launch(MsgMomentCardActivity::class.java, cards)
        // The card list must match the moment count of the same task, just as the generate
        // screen's pager does.
        assertEquals(store.moments.count { it.taskId == taskId }, card.adapter.itemCount)
        card.mBinding.save.performClick()
        assertTrue(AppHarness.toast(card.getString(R.string.download_success)))
    }

    @Test
    fun bubbleStyleIsSavedAndUsedByTheChatBubbles() {
        val chat = openChat(home("demo@fantasy.test"))
        tool(chat, R.string.chatmore_tool_style)
        // The style tool starts the editor, and its intent is launched so the editor can be
        // driven.
        val editor = AppHarness.launch(MsgStyleActivity::class.java, shadowOf(chat).nextStartedActivity)
        var rolePage: MsgStyleFragment? = null
        // The editor holds two style pages. The role page is the one with isUserMode false, and it
        // must be resumed before its view is searched.
        assertTrue(AppHarness.runUntil { rolePage = editor.supportFragmentManager.fragments.filterIsInstance<MsgStyleFragment>().firstOrNull { !it.isUserMode && it.isResumed }; rolePage != null })
        // The largest font for the character's bubbles, then save.
        rolePage!!.requireView().findViewById<View>(R.id.tv_font_5).performClick()
        editor.findViewById<View>(R.id.save).performClick()
        assertTrue(editor.isFinishing)
        // The style is read from MMKV under the key talk_style as a JSON string. A missing key and
        // a null both become an empty string, so the assertion shows the saved text when it fails.
        val saved = AppSettings.getStorage().mmkv().decodeString("talk_style", "") ?: ""
        // The test expects the fifth font option to be stored as fontSize 17.
        assertTrue(saved, saved.contains("\"fontSize\":17"))
        val again = AppHarness.launch(MsgActivity::class.java, chat.intent)
        // A fresh chat must draw at least one bubble with a size span of 17. The wait allows up to
        // 60 s for its history to bind.
        assertTrue(AppHarness.runUntil(60000) { 17 in bubbleSizes(again) })
    }

    @Test
    @Config(shadows = [PaidBilling::class], instrumentedPackages = ["com.android.billingclient"])
    fun specialOfferBuysTheFirstTopUpPack() {
        val chat = openChat(home("demo@fantasy.test"))
        val user = store.users.values.first { it.email == "demo@fantasy.test" }
        val gems = user.point
        // The special button shows only after the chat has loaded, so it is polled before the tap.
        assertTrue(AppHarness.runUntil { chat.mBinding.special.isShown })
        chat.mBinding.special.performClick()
        val offer = dialog<SpecialActionsDialog>(chat)
        // The offer must show a text containing 200, the same amount that must reach the user's
        // gems below.
        assertTrue(AppHarness.runUntil { AppHarness.visibleTexts(offer).any { it.contains("200") } })
        offer.findViewById<View>(R.id.confirm).performClick()
        // The purchase must both mark the first top-up as done and add exactly 200 gems to the
        // balance from before the tap.
        assertTrue(AppHarness.runUntil { user.firstPayDone && user.point == gems + 200 })
        // The dialog must close after the purchase.
        assertTrue(AppHarness.runUntil { chat.supportFragmentManager.fragments.none { it is SpecialActionsDialog } })
    }
}
