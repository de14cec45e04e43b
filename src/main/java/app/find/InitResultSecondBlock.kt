/*
 * Refreshes the view model on each InitFailEvent posted to FlowBus, so a failed init still reloads
 * results.
 */
package app.find

import androidx.lifecycle.viewModelScope
import app.init.InitFailEvent
import event.bus.FlowBus
import kotlinx.coroutines.launch

internal suspend fun FindFragment.initResultSecondBlock() {
    FlowBus.eventFlow<InitFailEvent>().collect {
        viewModel.viewModelScope.launch {
            viewModel.refresh()
        }
    }
}
