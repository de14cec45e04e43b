/*
 * Base of the app's dialog fragments: shows itself under its class name, and when it is dismissed
 * hands on to its callback, so that a chain of startup dialogs can run one after another.
 */
package base

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class BaseDialog : DialogFragment() {

    /** Told when the dialog is dismissed, for whatever reason. */
    interface Callback {
        fun onNext()
    }

    var callback: Callback? = null

    fun show(manager: FragmentManager) {
        show(manager, javaClass.simpleName)
    }

    fun showDialog(manager: FragmentManager) = show(manager)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onNext()
    }
}
