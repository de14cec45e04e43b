/*
 * Sets the bottom container's bottom margin to the reported keyboard height, but only while the
 * activity's shouldFollowKeyboard flag is true; otherwise the height is dropped.
 */
package com.cyvirel.fantasy.ui.chat

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams

class KeyboardInsetListener(private val activity: MsgActivity) : (Int) -> Unit {
    override fun invoke(height: Int) {
        if (activity.shouldFollowKeyboard) {
            activity.mBinding.bottomContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = height
            }
        }
    }
}
