/*
 * Reports a watched ad through the dialog's view model, passing a callback that posts a
 * RefreshEvent and refreshes the dialog's reward count.
 */
package gems

import app.init.RefreshEvent
import event.bus.FlowBus

class AdInPurseCoroutine(private val dialog: GemsDialog) {
    suspend operator fun invoke() {
        dialog.viewModel.reportAdWatched("normal") {
            FlowBus.post(RefreshEvent())
            dialog.updateGemsCount()
        }
    }
}
