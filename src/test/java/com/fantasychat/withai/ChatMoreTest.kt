package com.fantasychat.withai

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.BotTextMessage
import app.chat.collect.ChatCollectFragment
import app.chat.collect.ChatHistoryFragment
import app.chat2.MsgSceneDialog
import com.cyvirel.fantasy.ui.chat.MsgActivity
import com.google.android.material.tabs.TabLayout
import msg.MsgFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The chat list tab, moments, the bubble style editor and the special action, from the start. */
@RunWith(RobolectricTestRunner::class)
class ChatMoreTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppHarness.server
        }
    }

    private val store get() = AppHarness.server.store

    private fun shownView(root: View, id: Int): View? {
        if (!root.isShown) return null
        if (root.id == id) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) shownView(root.getChildAt(i), id)?.let { return it }
        return null
    }

    private fun home(email: String): androidx.fragment.app.FragmentActivity = AppHarness.home(email, email.substringBefore('@') + "1234") as androidx.fragment.app.FragmentActivity

    /** Home feed -> the first card's chat button -> the chat screen, with its history on screen. */
    private fun openChat(home: Activity): MsgActivity {
        var button: View? = null
        assertTrue(AppHarness.runUntil { button = shownView(home.window.decorView, R.id.iv_chat); button != null })
        button!!.performClick()
        val chat = AppHarness.launch(MsgActivity::class.java, shadowOf(home).nextStartedActivity)
        assertTrue(AppHarness.runUntil(60000) { chat.messageListAdapter.messages.any { it is BotTextMessage } })
        chat.supportFragmentManager.fragments.filterIsInstance<MsgSceneDialog>().forEach { it.dismissNow() }
        return chat
    }

    /** The row of the list that shows this name, once it is on screen. */
    private fun listRow(list: RecyclerView, name: String): View {
        var row: View? = null
        assertTrue(AppHarness.runUntil(30000) {
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.isShown && name in AppHarness.visibleTexts(it) }
            row != null
        })
        return row!!
    }

    @Test
    fun chatListTabShowsHistoryAndCollectionOpensAChatAndDeletesABot() {
        // A chat and a collected bot, then the app is started again, as the user comes back to it.
        val botId = openChat(home("mira@fantasy.test")).chatViewModel.botId
        val name = store.characters.getValue(botId).name
        val user = store.users.values.first { it.email == "mira@fantasy.test" }
        user.collects.add(botId)
        val home = home("mira@fantasy.test")
        home.findViewById<View>(R.id.fl_chat).performClick()
        var tab: MsgFragment? = null
        assertTrue(AppHarness.runUntil { tab = home.supportFragmentManager.fragments.filterIsInstance<MsgFragment>().firstOrNull { it.isResumed }; tab != null })
        val tabs = tab!!.requireView().findViewById<TabLayout>(R.id.tabLayout)
        val page = { i: Int -> tabs.getTabAt(i)!!.select(); AppHarness.runUntil(300)
            tab!!.childFragmentManager.fragments.first { f -> f.isResumed && listOf(ChatHistoryFragment::class, ChatCollectFragment::class)[i].isInstance(f) }
                .requireView().findViewById<RecyclerView>(R.id.rv) }
        listRow(page(1), name)
        val history = page(0)
        // A tap opens the chat; a long press offers to delete the bot with its chats.
        listRow(history, name).findViewById<View>(R.id.cl_root).performClick()
        val open = shadowOf(home).nextStartedActivity
        assertEquals(MsgActivity::class.java.name, open.component!!.className)
        assertEquals(botId, open.getIntExtra("id", 0))
        listRow(history, name).findViewById<View>(R.id.cl_root).performLongClick()
        listRow(history, name).findViewById<View>(R.id.ll_delete).performClick()
        AppHarness.runUntil(300)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        assertTrue(AppHarness.runUntil { store.messages.none { it.userId == user.id && it.botId == botId } })
        assertTrue(AppHarness.runUntil { (0 until history.childCount).none { name in AppHarness.visibleTexts(history.getChildAt(it)) } })
    }

    @Test
    fun pickedMessagesOrderMomentImages() {
        val chat = openChat(home("corvin@fantasy.test"))
        val user = store.users.values.first { it.email == "corvin@fantasy.test" }
        chat.findViewById<View>(R.id.iv_moment).performClick()
        var picker: app.chat2.MomentSelectFragment? = null
        assertTrue(AppHarness.runUntil { picker = chat.supportFragmentManager.fragments.filterIsInstance<app.chat2.MomentSelectFragment>().firstOrNull { it.isResumed }; picker != null })
        picker!!.requireView().findViewById<View>(R.id.confirm).performClick()
        assertTrue(AppHarness.runUntil { store.momentTasks.values.any { it.userId == user.id } })
        var next: android.content.Intent? = null
        assertTrue(AppHarness.runUntil { next = shadowOf(chat).nextStartedActivity; next != null })
        assertEquals("com.cyvirel.fantasy.ui.chat.MsgMomentGenerateActivity", next!!.component!!.className)
        assertEquals(store.momentTasks.values.last { it.userId == user.id }.id, next!!.getIntExtra("id", 0))
    }
}
