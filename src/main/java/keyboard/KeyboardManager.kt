/*
 * Watches the soft keyboard of an activity's window: whenever a layout pass changes the keyboard's
 * height, it reports the height and, when the keyboard opened or closed, the matching action.
 */
package keyboard

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class KeyboardManager(private val activity: Activity) {

    /** How long the keyboard takes to slide in or out, in milliseconds. */
    val animDuration: Long = 250L

    var isOpen: Boolean = false
        private set

    class StateListener {
        var onKeyboardOpenedAction: (() -> Unit)? = null
        var onKeyboardClosedAction: (() -> Unit)? = null
        var onKeyboardHeightChanged: ((Int) -> Unit)? = null
    }

    private val listener = StateListener()
    private var lastHeight = 0

    fun setOnKeyboardStateListener(block: StateListener.() -> Unit) {
        listener.block()
        val root = activity.window.decorView
        root.viewTreeObserver.addOnGlobalLayoutListener {
            // The keyboard's height above the navigation bar; 0 while it is closed.
            val height = ViewCompat.getRootWindowInsets(root)?.let { insets ->
                val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                (ime - bars).coerceAtLeast(0)
            } ?: 0
            if (height == lastHeight) return@addOnGlobalLayoutListener
            lastHeight = height
            listener.onKeyboardHeightChanged?.invoke(height)
            val open = height > 0
            if (open != isOpen) {
                isOpen = open
                if (open) listener.onKeyboardOpenedAction?.invoke() else listener.onKeyboardClosedAction?.invoke()
            }
        }
    }
}
