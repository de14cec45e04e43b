/*
 * Dismisses the email binding dialog once its view model's emailResult emits true; a false result
 * is ignored and the dialog stays open.
 */
package gender

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun EmailDialog.observeEmailChangeResult() {
    lifecycleScope.launch  {
        viewModel.emailResult.collectLatest { success ->
            if (success) {
                dismissAllowingStateLoss()
            }
        }

    }
}
