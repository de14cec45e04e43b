/*
 * Click handler that changes the font size through the host fragment's view model.
 */
package app.chat2

import android.view.View
import com.cyvirel.fantasy.ui.chat.MsgStyleFragment

internal class ModeToggleListener(private val host: MsgStyleFragment, private val mode:Int) : Function1<View, Unit> {
        override fun invoke(view: View) {
            // Mode 0 picks the small size and any other mode picks the large one. host.isUserMode
            // decides whether the user style or the role style changes.
            when (mode) {
                0 -> {
                    if (host.isUserMode) host.viewModel.updateUserStyle(FontSizeStyler.SIZE_13) else host.viewModel.updateRoleStyle(FontSizeStyler.SIZE_13)
                }
                else -> {
                    if (host.isUserMode) host.viewModel.updateUserStyle(FontSizeStyler.SIZE_17) else host.viewModel.updateRoleStyle(FontSizeStyler.SIZE_17)
                }
            }
        }
    }
