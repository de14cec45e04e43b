/*
 * When a dialog triggers this action, it runs UnlockAllCardsCoroutine in the detail view model's
 * scope, so the work is tied to the view model rather than the dialog.
 */
package com.cyvirel.fantasy.ui.detail

import android.app.Dialog
import androidx.lifecycle.viewModelScope
import character.detail.unlockAllCardsCoroutine
import app.coroutine.launchSafely

class RefreshDialogAction(
    private val activity: CharacterDetailActivity,
) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        val viewModel = activity.characterDetailViewModel
        viewModel.viewModelScope.launchSafely { viewModel.unlockAllCardsCoroutine() }
    }
}
