/*
 * Puts the bottom bar's bottom margin back to 0, undoing the shift that KeyboardInsetListener
 * applies for the keyboard.
 */
package com.cyvirel.fantasy.ui.create.img

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams

class ResetBottomMarginAction(private val activity: CreatorImgActivity) : () -> Unit {
    override fun invoke() {
        activity.mBinding.llBottom.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = 0
        }
    }
}
