package gender

import app.init.InitState
import app.init.SignSuccessEvent
import event.bus.FlowBus
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.merge

/**
 * Reloads sign-in state on each InitState event and after a check-in (SignSuccessEvent), and a newer
 * event cancels an unfinished handler.
 */
internal suspend fun MineFragment.refreshCheckIn() {
    merge(FlowBus.eventFlow<InitState>(), FlowBus.eventFlow<SignSuccessEvent>()).collectLatest { _ ->
        viewModel.reqCheckIn()
    }
}
