/*
 * Refreshes the view model on each InitDoneEvent posted to FlowBus, suspending for as long as
 * collection runs.
 */
package app.find

import androidx.lifecycle.viewModelScope
import app.init.InitDoneEvent
import event.bus.FlowBus
import kotlinx.coroutines.launch

internal suspend fun FindFragment.initResultFlowBlock() {
    FlowBus.eventFlow<InitDoneEvent>().collect {
        viewModel.viewModelScope.launch {
            viewModel.refresh()
        }
    }
}
