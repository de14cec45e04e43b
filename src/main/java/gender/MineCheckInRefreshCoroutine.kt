package gender

import app.init.InitState
import event.bus.FlowBus
import kotlinx.coroutines.flow.collectLatest

/**
 * Reloads sign-in state on each InitState event, and a newer event cancels an unfinished handler.
 */
internal suspend fun MineFragment.refreshCheckIn() {
    FlowBus.eventFlow<InitState>().collectLatest { _ ->
        viewModel.reqCheckIn()
    }
}
