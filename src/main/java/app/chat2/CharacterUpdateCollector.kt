/*
 * Copies the scenario, image permission, intimacy, chat mode, price and the profile itself from
 * each collected CharacterProfile into the view model's chatInfo. It then emits that same mutated
 * chatInfo object on stateFlow.
 */
package app.chat2

import com.cyvirel.fantasy.ui.chat.MsgViewModel
import com.cyvirel.fantasy_base.dao.character.CharacterProfile

internal class CharacterUpdateCollector(private val owner: MsgViewModel) : suspend (CharacterProfile) -> Unit {
    override suspend fun invoke(value: CharacterProfile) {
        val chatInfo = owner.chatInfo
        chatInfo.photoEnable = value.canGetImage
        chatInfo.scenario = value.scenario
        chatInfo.info = value
        chatInfo.intimacyValue = value.intimacyValue
        chatInfo.chatModel = value.hasChatMode
        chatInfo.chatPrice = value.point
        owner.chatInfoFlow.emit(chatInfo)
    }
}
