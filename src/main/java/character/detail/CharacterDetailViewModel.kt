/*
 * Holds character detail state; the unlock extensions read roleId, which stays 0 until a caller
 * sets it.
 */
package character.detail

import app.ui.base.BaseViewModel2
import com.cyvirel.fantasy_base.bean.BotDetailBean
import kotlinx.coroutines.flow.MutableSharedFlow

class CharacterDetailViewModel : BaseViewModel2() {

    var roleId: Int = 0
    var botDetail: BotDetailBean? = null
    var cardIndex: Int = 0
    /**
     * One extra buffer slot lets tryEmit succeed once while subscribers lag.
     */
    val eventFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)

}
