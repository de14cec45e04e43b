/*
 * Robolectric tests of a chat reached from the home feed. They cover server then local history,
 * streamed replies, failure and retry without gems, regenerate, edit, the long-press menu and
 * photo cards. The send helper is the shared starting point for most tests: it types a question,
 * waits for the server row, and then waits for the synced reply on screen. It returns the store's
 * own Message object, so later changes on the server can be seen through it. Views are checked
 * through visible texts and popups, and money and history through the fake store.
 */
package com.fantasychat.withai

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.chat.BotTextMessage
import app.chat.ChatImageMessage
import app.chat.ChatMessage
import app.chat.UserTextMessage
import com.cyvirel.fantasy.ui.chat.MsgActivity
import gems.GemsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A chat opened from the home feed: history, the streamed reply, retry, regenerate, edit and the message actions. */
@RunWith(RobolectricTestRunner::class)
class ChatTest : AppTest() {

    /**
     * A substring match over every visible text in the window, so a shortened reply prefix is
     * enough.
     */
    private fun shows(chat: MsgActivity, text: String) =
        AppHarness.visibleTexts(chat.window.decorView).any { it.contains(text) }

    /** Home feed -> the first card's chat button -> the chat screen, once its history is on screen. */
    private fun openChat(email: String = "mira@fantasy.test", pwd: String = "mira1234"): MsgActivity {
        // This variant takes the password explicitly. Unlike the shared openChat, it does not
        // dismiss a scene dialog.
        val home = AppHarness.home(email, pwd)
        var button: View? = null
        assertTrue(AppHarness.runUntil { button = shownView(home.window.decorView, R.id.iv_chat); button != null })
        button!!.performClick()
        val chat = AppHarness.launch(MsgActivity::class.java, shadowOf(home).nextStartedActivity)
        // At least one bot reply in the adapter marks the history as loaded. The wait allows 60 s.
        assertTrue(AppHarness.runUntil(60000) { chat.messageListAdapter.messages.any { it is BotTextMessage } })
        return chat
    }

    /** Types and sends a message; returns the server's row once the synced reply is on screen. */
    private fun send(chat: MsgActivity, question: String): server.Message {
        chat.findViewById<EditText>(R.id.edittext).setText(question)
        chat.findViewById<View>(R.id.send_icon).performClick()
        // First the server must record the question. last is used below because the same question
        // may have been stored before.
        assertTrue(AppHarness.runUntil(60000) { store.messages.any { it.question == question } })
        val row = store.messages.last { it.question == question }
        assertTrue(AppHarness.runUntil(60000) {
            // A reply counts as synced only when the bot message carries the server row's id and
            // offers edit, and the first 20 characters of the reply are on screen.
            chat.messageListAdapter.messages.any { it is BotTextMessage && it.id == row.id && it.canShowEditOption } &&
                shows(chat, row.reply.take(20))
        })
        return row
    }

    /** The list row that shows this message. */
    private fun row(chat: MsgActivity, message: ChatMessage): View {
        // The message must be in the adapter: indexOf compares with equals, and an absent message
        // gives -1, after which no holder is found.
        val i = chat.messageListAdapter.messages.indexOf(message)
        // Scrolling first makes sure a view holder is bound for that position before it is read.
        chat.mBinding.messages.scrollToPosition(i)
        AppHarness.runUntil(300)
        return chat.mBinding.messages.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun longPress(chat: MsgActivity, message: ChatMessage): View {
        val bubble = row(chat, message)
        (shownView(bubble, R.id.cl_content) ?: shownView(bubble, R.id.message)!!).performLongClick()
        AppHarness.runUntil(300)
        // The action menu is a PopupWindow, so it is read from the application shadow's latest
        // popup, not from the activity's view tree.
        return shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
    }

    @Test
    fun chatOpensFromTheHomeFeedWithServerThenLocalHistory() {
        val chat = openChat("demo@fantasy.test", "demo1234")
        val bot = store.characters.getValue(chat.chatViewModel.botId)
        // The first message's text after its first "* ", cut to 20 characters. For example,
        // "*waves* Hello there" gives "Hello there". Without "* ", the whole message is kept.
        val greeting = bot.firstMessage.substringAfter("* ").take(20)
        assertTrue(AppHarness.runUntil { shows(chat, greeting) && shows(chat, bot.name) })
        // A second visit reads the history kept in Room, not the server's.
        store.messages.filter { it.botId == bot.id && it.reply == bot.firstMessage }.forEach { it.reply = "Changed on the server" }
        // Launching with the same intent gives a second visit, so history loads again.
        val again = AppHarness.launch(MsgActivity::class.java, chat.intent)
        assertTrue(AppHarness.runUntil { shows(again, greeting) })
        // Checked once, after the greeting is on screen, so the local copy has already been drawn.
        assertTrue(!shows(again, "Changed on the server"))
    }

    @Test
    fun sentMessageGetsTheStreamedReplyAndItsEndSyncsIt() {
        val chat = openChat()
        val row = send(chat, "Tell me about the floating spellbooks")
        // The stream's end synced the reply from bot/last_chat: it carries the server's id and offers edit.
        assertTrue(shownView(chat.mBinding.messages, R.id.ll_operation) != null)
        // The question and the reply share the server row's id.
        assertTrue(chat.messageListAdapter.messages.any { it is UserTextMessage && it.id == row.id })
    }

    @Test
    fun sendWithoutGemsFailsWithTheRechargePromptAndRetrySendsIt() {
        val chat = openChat()
        val user = store.users.values.first { it.email == "mira@fantasy.test" }
        val gems = user.point
        store.freeLeft(user)
        // Using up the free messages and setting the gems to 0 leaves nothing to pay for the
        // message.
        user.freeUsed = 1000
        user.point = 0
        val question = "Can you hear me?"
        chat.findViewById<EditText>(R.id.edittext).setText(question)
        chat.findViewById<View>(R.id.send_icon).performClick()
        // The stream's error event marks the message failed and opens the recharge prompt.
        assertTrue(AppHarness.runUntil(30000) {
            chat.supportFragmentManager.fragments.any { it is GemsDialog } && shownView(chat.mBinding.messages, R.id.retry) != null
        })
        // A failed send stores nothing on the server.
        assertTrue(store.messages.none { it.question == question })
        // Gems are restored before the retry, so only the retry can pay.
        user.point = gems
        shownView(chat.mBinding.messages, R.id.retry)!!.performClick()
        assertTrue(AppHarness.runUntil(60000) { store.messages.any { it.question == question } })
        val reply = store.messages.last { it.question == question }.reply
        assertTrue(AppHarness.runUntil(60000) { shows(chat, reply.take(20)) })
        // Exactly one chat cost is charged. For example, 100 gems with a cost of 5 leave 95.
        assertEquals(gems - store.cfgInt("chat_cost"), user.point)
    }

    @Test
    fun regenerateReplacesTheReply() {
        val chat = openChat()
        val row = send(chat, "What are you reading tonight?")
        val first = row.reply
        // The regenerate action of the reply just synced is the first one shown.
        shownView(chat.mBinding.messages, R.id.regenerate)!!.performClick()
        AppHarness.runUntil(500)
        // A confirm dialog is answered if one appears; otherwise the tap has already started
        // regenerating.
        chat.supportFragmentManager.fragments.firstOrNull { it is chatkit.RegenerateDialog }
            ?.let { it.requireView().findViewById<View>(R.id.confirm).performClick() }
        // row is the store's own object, so the server's new reply shows up in it directly. The
        // text must also be drawn.
        assertTrue(AppHarness.runUntil(60000) { row.reply != first && shows(chat, row.reply.take(30)) })
    }

    @Test
    fun editedReplyIsSavedOnTheServer() {
        val chat = openChat()
        val row = send(chat, "Do you like tea?")
        shownView(chat.mBinding.messages, R.id.edit)!!.performClick()
        AppHarness.runUntil(500)
        // The first ChatEditDialog among the fragments is the one just opened by the edit action.
        val dialog = chat.supportFragmentManager.fragments.first { it is app.chat2.ChatEditDialog }.requireView()
        dialog.findViewById<EditText>(R.id.content_message).setText("I adore jasmine tea.")
        dialog.findViewById<View>(R.id.confirm).performClick()
        // The edit must reach the server row and be shown in the list.
        assertTrue(AppHarness.runUntil { row.reply == "I adore jasmine tea." && shows(chat, "I adore jasmine tea.") })
    }

    @Test
    fun longPressCopiesTranslatesAndReportsAReply() {
        val chat = openChat()
        // Newer rows may still arrive after the history: let the list settle before picking a row.
        AppHarness.runUntil(2000)
        // The first bot message in the adapter order is the one used, and its first 20 characters
        // are matched in each step below.
        val reply = chat.messageListAdapter.messages.first { it is BotTextMessage }
        val greeting = reply.content.take(20)
        longPress(chat, reply).findViewById<View>(R.id.ll_copy).performClick()
        val clip = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy puts the whole reply on the clipboard, so the greeting prefix must be part of
        // it.
        assertTrue(clip.primaryClip!!.getItemAt(0).text.contains(greeting))
        longPress(chat, reply).findViewById<View>(R.id.ll_translate).performClick()
        // The translated text must start with "[" and still contain the greeting.
        assertTrue(AppHarness.runUntil { AppHarness.visibleTexts(chat.mBinding.messages).any { it.startsWith("[") && it.contains(greeting) } })
        longPress(chat, reply).findViewById<View>(R.id.ll_report).performClick()
        val report = shadowOf(chat).nextStartedActivity
        assertEquals("com.cyvirel.fantasy.ui.set.ReportActivity", report.component!!.className)
        // The report screen receives the bot id under the extra name sadsdad.
        assertEquals(chat.chatViewModel.botId, report.getIntExtra("sadsdad", 0))
    }

    @Test
    fun longPressDeletesAMessageHereAndOnTheServer() {
        val chat = openChat("corvin@fantasy.test", "corvin1234")
        val row = send(chat, "Goodbye for now")
        // Only the user's own message with this row's id is deleted, not the reply.
        longPress(chat, chat.messageListAdapter.messages.first { it is UserTextMessage && it.id == row.id }).findViewById<View>(R.id.ll_delete).performClick()
        // On the server the row stays but its question becomes empty. On screen the user message
        // goes.
        assertTrue(AppHarness.runUntil { row.question.isEmpty() && chat.messageListAdapter.messages.none { it is UserTextMessage && it.id == row.id } })
        // The reply of the same row stays visible.
        assertTrue(shows(chat, row.reply.take(20)))
    }

    @Test
    fun askedPhotoCardsArePreviewedOrUnlockedWithGems() {
        val chat = openChat("corvin@fantasy.test", "corvin1234")
        val user = store.users.values.first { it.email == "corvin@fantasy.test" }
        // photo(n) holds once at least n image messages are in the adapter.
        val photo = { n: Int -> chat.messageListAdapter.messages.filterIsInstance<ChatImageMessage>().size >= n }
        // The image button is usable only once it is selected, so the test waits for that before
        // the first tap.
        assertTrue(AppHarness.runUntil { chat.findViewById<View>(R.id.send_img).isSelected })
        chat.findViewById<View>(R.id.send_img).performClick()
        assertTrue(AppHarness.runUntil { photo(1) })
        // The pause lets the first card settle before the second request.
        AppHarness.runUntil(300)
        chat.findViewById<View>(R.id.send_img).performClick()
        assertTrue(AppHarness.runUntil { photo(2) })
        AppHarness.runUntil(300)
        // The newest card is locked: unlocking it spends its gems on the server.
        val locked = chat.messageListAdapter.messages.first { it is ChatImageMessage } as ChatImageMessage
        val gems = user.point
        // The lock overlay takes the tap that starts the unlock.
        shownView(row(chat, locked), R.id.cl_lock)!!.performClick()
        // Both the server, through unlockedCards, and the message itself must show the card as
        // unlocked.
        assertTrue(AppHarness.runUntil { locked.cardId in user.unlockedCards && locked.isUnlocked })
        // The gems drop by exactly the card's required points.
        assertEquals(gems - locked.requiredPoints, user.point)
        // An unlocked card opens the card preview.
        AppHarness.runUntil(300)
        // The row is fetched again, since it may have been rebound after the unlock.
        shownView(row(chat, locked), R.id.image)!!.performClick()
        assertEquals("com.cyvirel.fantasy.ui.detail.CharacterCardPreviewActivity", shadowOf(chat).nextStartedActivity.component!!.className)
    }
}
