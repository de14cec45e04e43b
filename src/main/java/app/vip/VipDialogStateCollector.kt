/*
 * Sends every UI state from the dialog's view model into a VipStateEmitter, suspending while
 * collection runs.
 */
package app.vip

import com.cyvirel.fantasy.ui.vip.VipDialog

suspend fun VipDialog.collectUiState() {
    viewModel.uiState.collect(VipStateEmitter(this))
}
