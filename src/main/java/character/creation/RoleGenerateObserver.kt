/*
 * Collects RoleGenerateEvent from FlowBus and calls the fragment's refreshRole on each event,
 * ignoring the event's contents, until cancelled.
 */
package character.creation

import app.init.RoleGenerateEvent
import event.bus.FlowBus
import kotlinx.coroutines.flow.collectLatest

/**
 *  监听角色生成事件并刷新角色。
 */
class RoleGenerateObserver(private val fragment: CharacterBasicSetupFragment) {

    suspend fun run() {
        FlowBus.eventFlow<RoleGenerateEvent>().collectLatest {
            fragment.refreshRole()
        }
    }
}
