package com.fantasychat.withai

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.cyvirel.fantasy.ui.chat.MsgActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Open a chat and send a message: the reply streams in from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppHarness.server
        }
    }

    @Test
    fun sentMessageGetsTheStreamedReply() {
        AppHarness.logInByEmail("demo@fantasy.test", "demo1234")
        val chat = AppHarness.launch(MsgActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MsgActivity::class.java).putExtra("id", 101))
        AppHarness.runUntil(3000)
        val question = "Tell me about the floating spellbooks"
        chat.findViewById<EditText>(R.id.edittext).setText(question)
        AppHarness.runUntil(500)
        chat.findViewById<View>(R.id.send_icon).performClick()
        val store = AppHarness.server.store
        val replied = AppHarness.runUntil(60000) { store.messages.any { it.question == question } }
        assertTrue(replied)
        val reply = store.messages.last { it.question == question }.reply
        val shown = AppHarness.runUntil(60000) { AppHarness.visibleTexts(chat.window.decorView).any { it.contains(reply.take(20)) } }
        println("Chat text:\n" + AppHarness.visibleTexts(chat.window.decorView).joinToString("\n"))
        assertTrue(shown)
    }
}
