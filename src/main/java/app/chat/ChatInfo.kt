/*
 * Mutable holder that bundles a character profile with per-chat values such as intimacy, free
 * count, price, scenario texts and an optional product.
 */
package app.chat

import com.cyvirel.fantasy_base.bean.GemsDetail
import com.cyvirel.fantasy_base.dao.character.CharacterProfile

data class ChatInfo(
    var info: CharacterProfile = CharacterProfile(),
    var photoEnable: Boolean = false,
    var intimacyValue: Int = 0,
    var freeNum: Int = 0,
    var chatPrice: Int = 0,
    var scenario: String = "",
    var sceneScenario: String = "",
    var chatModel: Boolean = false,
    var product: GemsDetail? = null
)
