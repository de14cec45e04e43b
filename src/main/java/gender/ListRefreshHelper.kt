/*
 * The part of the password dialog that its text watchers refresh: the watchers of the three
 * password fields reach the dialog's binding through it and ask it to recheck whether the change
 * can be saved.
 */
package gender

import androidx.viewbinding.ViewBinding

interface ListRefreshHelper {
    val binding: ViewBinding

    fun refreshConfirmState()

    companion object {
        fun onInputChanged(helper: ListRefreshHelper) {
            helper.refreshConfirmState()
        }
    }
}
