/*
 * Moves the activity's bottom bar up by the given keyboard inset, but only while
 * shouldFollowKeyboard is true. Otherwise the inset is ignored and the current margin stays.
 */
package com.cyvirel.fantasy.ui.create.img

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams

class KeyboardInsetListener(private val activity: CreatorImgActivity) : (Int) -> Unit {
    override fun invoke(inset: Int) {
        if (!activity.shouldFollowKeyboard) {
            return
        }
        val target = activity.mBinding.llBottom
        target.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = inset
        }
    }
}
