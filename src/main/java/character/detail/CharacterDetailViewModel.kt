/*
 * Holds character detail state; the unlock extensions read roleId, which stays 0 until a caller
 * sets it.
 */
package character.detail

import androidx.lifecycle.viewModelScope
import app.character.cache.CharacterCacheService
import app.coroutine.launchSafely
import app.init.CollectChangedEvent
import app.ui.base.BaseViewModel2
import com.cyvirel.fantasy_base.bean.BotDetailBean
import event.bus.FlowBus
import kotlinx.coroutines.flow.MutableSharedFlow
import usecase.ToggleLockSetter

class CharacterDetailViewModel : BaseViewModel2() {

    var roleId: Int = 0
    var botDetail: BotDetailBean? = null
    var cardIndex: Int = 0
    /**
     * One extra buffer slot lets tryEmit succeed once while subscribers lag.
     */
    val eventFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    /**
     * Unlocks one card of roleId; a failure reaches the caller.
     */
    suspend fun unlockCard(cardId: Int) = unlockSpecificCardCoroutine(cardId)

    /**
     * Loads the unlock-all price of roleId into botDetail and publishes it on eventFlow.
     */
    fun loadCardDetail() {
        viewModelScope.launchSafely { FetchCardDetailCoroutine(this@CharacterDetailViewModel).run() }
    }

    /**
     * Collects or uncollects roleId on the server, then flips the cached isCollect and tells the
     * lists showing the character.
     */
    fun toggleCollection() {
        viewModelScope.launchSafely {
            ToggleCollectionCoroutine(this@CharacterDetailViewModel).run()
            CharacterCacheService.updateCharacter(roleId, ToggleLockSetter)
            FlowBus.post(CollectChangedEvent(roleId))
        }
    }
}
