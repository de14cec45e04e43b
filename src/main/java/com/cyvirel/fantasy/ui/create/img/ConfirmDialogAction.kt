/*
 * Runs when the confirm dialog is accepted. It launches GenerateAiOptionsCoroutine in the view
 * model's scope with the current NSFW toggle state; the dialog argument is not used.
 */
package com.cyvirel.fantasy.ui.create.img

import android.app.Dialog
import androidx.lifecycle.viewModelScope
import app.imagegen.ui.GenerateAiOptionsCoroutine
import kotlinx.coroutines.launch

class ConfirmDialogAction(private val activity: CreatorImgActivity) : (Dialog) -> Unit {
    override fun invoke(target: Dialog) {
        val viewModel = activity.viewModel
        // Read at invocation time, so the toggle state at the moment of confirming is the one that
        // gets passed on.
        val nsfwSelected = activity.mBinding.flNsfwSwitch.isSelected
        viewModel.viewModelScope.launch {
            GenerateAiOptionsCoroutine(
                nsfw = nsfwSelected,
                viewModel = viewModel
            ).run()
        }
    }
}
