/*
 * Sends each one-shot effect from the dialog's view model into a VipEventEmitter, suspending while
 * collecting.
 */
package app.vip

import com.cyvirel.fantasy.ui.vip.VipDialog

suspend fun VipDialog.collectEvents() {
    viewModel.effects.collect(VipEventEmitter(this))
}
