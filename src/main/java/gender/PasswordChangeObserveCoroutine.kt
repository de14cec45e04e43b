package gender

import com.fantasychat.withai.R
import app.ui.base.AppToasts
import kotlinx.coroutines.flow.collectLatest

/**
 * Handles each password change result: code 1 toasts success and closes the dialog, the four
 * listed codes go to showError, and any other code is toasted.
 */
internal suspend fun PasswordChangeDialog.observePasswordChangeResult() {
    // With collectLatest, a newer result cancels handling of the one before it.
    viewModel.value.passwordResult.collectLatest { result ->
        when (result.code) {
            1 -> {
                AppToasts.showMessage(getString(R.string.password_change_success))
                dismissAllowingStateLoss()
            }

            -61004, -61005, -61007, -61008 -> showError(result.message)
            else -> AppToasts.showMessage(result.message)
        }
    }
}
