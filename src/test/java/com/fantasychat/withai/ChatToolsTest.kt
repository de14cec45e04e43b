/*
 * Robolectric tests of the chat's tool menu and the screens it opens: profile, report, download,
 * clear, the chat profile, chat mode, scenes, recommendations on back and chat language. Each test
 * opens a chat through home and the shared openChat, taps a tool by its label, and then checks the
 * fake store, Room, MMKV-backed settings or the started intent. Dialogs are found by polling for
 * the newest fragment of a type that has a view.
 */
package com.fantasychat.withai

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.chat.BotTextMessage
import app.chat2.ChatRecommendDialog
import app.chat2.MsgSceneDialog
import app.chat2.MsgToolDialog
import app.config.AppSettings
import com.cyvirel.fantasy.ui.chat.CharacterProfileActivity
import com.cyvirel.fantasy.ui.chat.LanguageSelectionActivity
import com.cyvirel.fantasy.ui.chat.MsgActivity
import com.cyvirel.fantasy_base.dao.msg.MsgDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The chat's tools, scenes, mode, profile, recommendations and language, from the home feed. */
@RunWith(RobolectricTestRunner::class)
class ChatToolsTest : AppTest() {

    /**
     * The newest instance of the dialog type is taken, once its view exists.
     */
    private inline fun <reified T : DialogFragment> dialog(chat: MsgActivity): View {
        var view: View? = null
        assertTrue(AppHarness.runUntil { view = chat.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()?.view; view != null })
        return view!!
    }

    @Test
    fun toolMenuOpensProfileReportAndDownloadAndClearsTheChat() {
        val chat = openChat(home("mira@fantasy.test"))
        val botId = chat.chatViewModel.botId
        tool(chat, R.string.chatmore_tool_profile)
        assertEquals(CharacterProfileActivity::class.java.name, shadowOf(chat).nextStartedActivity.component!!.className)
        tool(chat, R.string.chatmore_tool_report)
        assertEquals("com.cyvirel.fantasy.ui.set.ReportActivity", shadowOf(chat).nextStartedActivity.component!!.className)
        // Download: the confirm spends the gems and orders the chat file; the downloads list opens.
        tool(chat, R.string.chatmore_tool_download)
        // Download asks for confirmation before it spends gems.
        AppHarness.confirmDialog()
        // The store must then hold a download for this bot.
        assertTrue(AppHarness.runUntil { store.downloads.values.any { it.botId == botId } })
        // Only the screen's name is checked: any started activity whose class name contains
        // Download.
        assertTrue(AppHarness.runUntil { shadowOf(chat).nextStartedActivity?.component?.className?.contains("Download") == true })
        // Clear: the server's and the screen's history of this bot are emptied.
        tool(chat, R.string.chatmore_tool_clear)
        AppHarness.confirmDialog()
        // On screen no bot message is left.
        assertTrue(AppHarness.runUntil { chat.messageListAdapter.messages.none { it is BotTextMessage } })
        // Only this user's plain chat with the bot is checked, meaning rows with sceneId 0. Scene
        // chats are not part of the check.
        assertTrue(store.messages.none { it.botId == botId && store.users[it.userId]!!.email == "mira@fantasy.test" && it.sceneId == 0 })
    }

    @Test
    fun profileTellsTheBotHowToAddressTheUser() {
        val chat = openChat(home("demo@fantasy.test"))
        tool(chat, R.string.chatmore_tool_profile)
        val profile = AppHarness.launch(CharacterProfileActivity::class.java, shadowOf(chat).nextStartedActivity)
        // The pause lets the profile load its saved values before the fields are overwritten.
        AppHarness.runUntil(500)
        profile.findViewById<EditText>(R.id.nickname).setText("Captain D")
        profile.findViewById<View>(R.id.female).performClick()
        profile.findViewById<EditText>(R.id.content).setText("A travelling cartographer")
        profile.findViewById<View>(R.id.tv_save).performClick()
        val user = store.users.values.first { it.email == "demo@fantasy.test" }
        val rel = store.rel(user.id, chat.chatViewModel.botId)
        // The server's relation between this user and the bot must take the new name before the
        // screen finishes.
        assertTrue(AppHarness.runUntil { rel.chatName == "Captain D" && profile.isFinishing })
        // The test expects the female choice to be stored as 2.
        assertEquals(2, rel.chatGender)
        assertEquals("A travelling cartographer", rel.chatDec)
    }

    @Test
    fun chatModeIsKeptInRoomForTheNextVisit() {
        val chat = openChat(home("corvin@fantasy.test"))
        tool(chat, R.string.chatmore_chat_mode)
        val modes = dialog<app.chat2.BotSettingsDialog>(chat)
        // iv_tale picks a mode that the test expects to be stored as 2.
        modes.findViewById<View>(R.id.iv_tale).performClick()
        modes.findViewById<View>(R.id.confirm).performClick()
        val botId = chat.chatViewModel.botId
        // The mode is kept in Room, keyed by the bot id as a string.
        assertTrue(AppHarness.runUntil { MsgDatabase.getDatabase().getMsgModelDao().get(botId.toString())?.mode == 2 })
        // The stream sends it as chat_model only while UserWorker.isNsfwBlocked() (an adult config never is).
        assertEquals(2, AppHarness.launch(MsgActivity::class.java, chat.intent).chatViewModel.currentModel)
    }

    @Test
    fun aLockedSceneIsUnlockedWithGemsAndPicked() {
        val chat = openChat(home("corvin@fantasy.test"))
        val bot = store.characters.getValue(chat.chatViewModel.botId)
        // A scene with a positive point price is one that must be unlocked with gems.
        val scene = bot.scenes.first { it.point > 0 }
        val user = store.users.values.first { it.email == "corvin@fantasy.test" }
        val gems = user.point
        tool(chat, R.string.chatmore_tool_scene)
        val scenes = dialog<MsgSceneDialog>(chat)
        var row: View? = null
        // Scenes sit in four fixed slots. The right one is the shown slot whose text contains the
        // first 20 characters of the scenario.
        assertTrue(AppHarness.runUntil { row = listOf(R.id.scene1, R.id.scene2, R.id.scene3, R.id.scene4).map { scenes.findViewById<View>(it) }
            .firstOrNull { it.isShown && AppHarness.visibleTexts(it).any { t -> t.contains(scene.scenario.take(20)) } }; row != null })
        // Tapping a locked scene offers to unlock it for its gems.
        row!!.performClick()
        AppHarness.runUntil(300)
        // This confirms paying for the unlock.
        AppHarness.confirmDialog()
        assertTrue(AppHarness.runUntil { scene.id in user.unlockedScenes })
        // The gems drop by exactly the scene's price.
        assertEquals(gems - scene.point, user.point)
        // The wait lets the dialog take in the unlock before it is saved.
        AppHarness.runUntil(1000)
        scenes.findViewById<View>(R.id.save).performClick()
        // Saving a scene asks for confirmation too.
        AppHarness.confirmDialog()
        // The chosen scene must be kept for this bot, and its opening line, cut to 15 characters
        // after its first "* ", must be shown in the chat.
        assertTrue(AppHarness.runUntil { AppSettings.getChatScene(bot.id) == scene.id &&
            AppHarness.visibleTexts(chat.mBinding.messages).any { it.contains(scene.firstMessage.substringAfter("* ").take(15)) } })
    }

    @Test
    fun firstBackPressOffersRecommendationsAndTheSecondLeaves() {
        val chat = openChat(home("mira@fantasy.test"))
        // The first back press opens the recommendation dialog instead of leaving.
        chat.onBackPressedDispatcher.onBackPressed()
        val offer = dialog<ChatRecommendDialog>(chat)
        val names = store.characters.values.map { it.name }
        // At least one visible text must equal a seeded character's name exactly.
        assertTrue(AppHarness.runUntil { AppHarness.visibleTexts(offer).any { it in names } })
        // dismissNow closes the dialog synchronously, so the second back press reaches the
        // activity.
        chat.supportFragmentManager.fragments.filterIsInstance<ChatRecommendDialog>().forEach { it.dismissNow() }
        chat.onBackPressedDispatcher.onBackPressed()
        assertTrue(chat.isFinishing)
    }

    @Test
    fun chatLanguageIsPickedAndSaved() {
        val chat = openChat(home("demo@fantasy.test"))
        tool(chat, R.string.chatmore_chat_language)
        val picker = AppHarness.launch(LanguageSelectionActivity::class.java, shadowOf(chat).nextStartedActivity)
        val list = picker.findViewById<RecyclerView>(R.id.rv)
        // More than one row must exist, so another language can be picked.
        assertTrue(AppHarness.runUntil { list.childCount > 1 })
        val before = AppSettings.talkLanguage.code
        // The first row whose label differs from the current language's label.
        val other = (0 until list.childCount).map { list.getChildAt(it) }
            .first { (it.findViewById<TextView>(R.id.tv_name).text.toString()) != AppSettings.talkLanguage.label }
        other.performClick()
        picker.findViewById<View>(R.id.tv_save).performClick()
        // Only the change of the code is checked, not which language it became.
        assertTrue(AppHarness.runUntil { AppSettings.talkLanguage.code != before })
    }
}
