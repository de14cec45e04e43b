/*
 * Clears focus from the input field and puts the bottom container back to a zero bottom margin,
 * removing any keyboard offset set earlier.
 */
package com.cyvirel.fantasy.ui.chat

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams

class ResetBottomMarginAction(private val activity: MsgActivity) : () -> Unit {
    override fun invoke() {
        activity.mBinding.editText.clearFocus()
        activity.mBinding.bottomContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = 0
        }
    }
}
