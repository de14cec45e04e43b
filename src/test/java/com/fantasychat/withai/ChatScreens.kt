package com.fantasychat.withai

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chat2.MsgToolDialog
import com.cyvirel.fantasy.ui.chat.MsgActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** What the chat tests share: finding shown views, opening a chat from the home feed, the tool menu. */

/** The first shown view under root with this id. */
fun shownView(root: View, id: Int): View? {
    if (!root.isShown) return null
    if (root.id == id) return root
    if (root is ViewGroup) for (i in 0 until root.childCount) shownView(root.getChildAt(i), id)?.let { return it }
    return null
}

/** The first shown text view under root with exactly this text. */
fun shownText(root: View, text: String): View? {
    if (!root.isShown) return null
    if (root is TextView && root.text.toString() == text) return root
    if (root is ViewGroup) for (i in 0 until root.childCount) shownText(root.getChildAt(i), text)?.let { return it }
    return null
}

/** Home feed -> the first card's chat button -> the chat screen, with its history on screen. */
fun openChat(home: Activity): MsgActivity {
    var button: View? = null
    assertTrue(AppHarness.runUntil { button = shownView(home.window.decorView, R.id.iv_chat); button != null })
    button!!.performClick()
    val chat = AppHarness.launch(MsgActivity::class.java, shadowOf(home).nextStartedActivity)
    assertTrue(AppHarness.runUntil(60000) { chat.messageListAdapter.messages.any { it is app.chat.BotTextMessage } })
    chat.supportFragmentManager.fragments.filterIsInstance<app.chat2.MsgSceneDialog>().forEach { it.dismissNow() }
    return chat
}

/** Opens the chat's tool menu and taps the row with this label. */
fun tool(chat: MsgActivity, label: Int) {
    chat.findViewById<View>(R.id.iv_tools).performClick()
    AppHarness.runUntil(300)
    val menu = chat.supportFragmentManager.fragments.filterIsInstance<MsgToolDialog>().last()
    var row: View? = null
    assertTrue(AppHarness.runUntil { row = shownText(menu.requireView(), chat.getString(label)); row != null })
    var target: View = row!!
    while (!target.hasOnClickListeners()) target = target.parent as View
    target.performClick()
    AppHarness.runUntil(300)
}

/** Logs in as a seeded user (whose password is the name before '@' and "1234") and opens Home. */
fun home(email: String) = AppHarness.home(email, email.substringBefore('@') + "1234") as androidx.fragment.app.FragmentActivity
