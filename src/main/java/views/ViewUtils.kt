/*
 * View helpers shared by every screen: a click listener that ignores repeated taps within half a
 * second, the calls that set it on a view, padding a top bar by the status-bar inset of the
 * edge-to-edge window, and hiding the keyboard when a touch lands outside an input.
 */
package views

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object ViewUtils {

    private const val CLICK_INTERVAL_MS = 500L

    /** Runs block for a tap, unless the previous tap on it was less than 500 ms ago. */
    class ClickListener(private val block: (View) -> Unit) : View.OnClickListener {
        private var lastClick = 0L

        override fun onClick(v: View) {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick < CLICK_INTERVAL_MS) return
            lastClick = now
            block(v)
        }
    }

    fun setOnClick(view: View, block: (View) -> Unit) {
        view.setOnClickListener(ClickListener(block))
    }

    /** Pads view's top by the status bar's height, keeping its own top padding. */
    fun fitStatusBar(view: View) {
        val top = view.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            v.setPadding(v.paddingLeft, top + bars.top, v.paddingRight, v.paddingBottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    /** A touch on view that reaches it (outside any input that takes it) hides the keyboard. */
    @SuppressLint("ClickableViewAccessibility")
    fun dismissKeyboardOnTouch(view: View) {
        view.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val imm = v.context.getSystemService(InputMethodManager::class.java)
                imm?.hideSoftInputFromWindow(v.windowToken, 0)
                v.findFocus()?.clearFocus()
            }
            false
        }
    }
}

fun View.setOnClick(block: (View) -> Unit) = ViewUtils.setOnClick(this, block)
