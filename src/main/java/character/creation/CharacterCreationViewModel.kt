package character.creation

import androidx.lifecycle.viewModelScope
import app.character.create.BotCache
import app.character.create.CharacterCreationService
import app.coroutine.CoroutineLauncher
import app.ui.dialog.LoadingDialog
import app.ui.base.BaseViewModel2
import com.cyvirel.fantasy_base.bean.CardPricingConfig
import com.cyvirel.fantasy_base.bean.RoleBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 角色创建的 ViewModel：持有当前草稿与价格相关的流，并负责保存草稿。
 */
class CharacterCreationViewModel : BaseViewModel2() {

    /**
     * Read once when role is built; changing it later does not update that RoleBean.
     */
    var draftId: Int = 0

    // 当前草稿
    var role: RoleBean = RoleBean(draftId)

    /**
     * replay = 1 so a collector that subscribes late still gets the last event.
     */
    val events = MutableSharedFlow<Any>(replay = 1)
    /**
     * With no replay and one buffer slot, emit waits while a slow collector holds the previous
     * event.
     */
    val generateEvents = MutableSharedFlow<RoleBean>(replay = 0,extraBufferCapacity = 1,BufferOverflow.SUSPEND)
    val priceState = MutableStateFlow(0)

    val messageFlow = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
    val priceFlow = MutableSharedFlow<CardPricingConfig>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    /**
     * lazy: the service gets role as it is on first access; a later replaced role does not reach
     * it.
     */
    val preview by lazy { CharacterCreationService(role) }
    fun save() {
        // Does nothing when role is null; returns at once without waiting for the write.
        CoroutineLauncher.launch(viewModelScope) {
            role?.let {
                BotCache.saveBot(it)
            }
        }
    }

    /**
     *  当前草稿存在时在其上执行 block。
     */
    fun updateRole(block: RoleBean.() -> Unit) {
        // No-op when role is null.
        role?.let { it.block() }
    }

    var lastGenerateFailed: Boolean = false
    var dialog: LoadingDialog? = null

    /**
     * The running AI fill, so the progress dialog can stop it.
     */
    var generationJob: Job? = null

    /**
     * Saves the draft and asks the activity, through events, to close.
     */
    suspend fun finishActivity() {
        save()
        events.emit(FINISH)
    }

    /**
     * Saves the draft so that the preview screen, which watches it, shows the edits.
     */
    fun clearPreview() {
        save()
    }

    companion object {
        /**
         * The events value that closes the activity; the other values are page indexes.
         */
        const val FINISH = -1
    }
}
