/*
 * Dialog callback that clears the creator form by running ClearFormDataCoroutine in a coroutine.
 */
package com.cyvirel.fantasy.ui.create.img

import android.app.Dialog
import androidx.lifecycle.viewModelScope
import app.imagegen.ui.ClearFormDataCoroutine
import kotlinx.coroutines.launch

internal class CreatorImgViewModelAction(
    private val activity: CreatorImgActivity,
) : Function1<Dialog, Unit> {
    override fun invoke(dialog: Dialog) {
        val viewModel = activity.viewModel
        // Launching in viewModelScope ties the work to the view model's lifetime, not the
        // dialog's.
        viewModel.viewModelScope.launch { ClearFormDataCoroutine(viewModel).run() }
    }
}
