/*
 * Serves as the confirm action set by DownloadAlertConfigurer, and it ignores the dialog it
 * receives.
 */
package app.chat2

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.coroutine.CoroutineLauncher

class ToolDialogShownCallback(private val fragment: MsgToolDialog):(Dialog)->Unit {
    override fun invoke(dialog: Dialog) {
        CoroutineLauncher.launch(fragment.lifecycleScope){

            // Reloads the tool list in the view model's scope so the reload outlives this dialog,
            // which is dismissed next.
            CoroutineLauncher.launch(fragment.viewModel.viewModelScope, block = ReloadToolListCoroutine(fragment.viewModel))
            fragment.dismissAllowingStateLoss()
        }
    }
}
