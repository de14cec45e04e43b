/*
 * Touch listener for a sideways list inside a scrolling card list (the tag strip of a home card):
 * in mode 1, while a finger is down on the view, its parents may not take the gesture over, so the
 * strip scrolls sideways. It returns false, so the view still handles the touch itself.
 */
package app.touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

class TouchConsumer(private val mode: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (mode == 1) {
            val down = event.actionMasked != MotionEvent.ACTION_UP && event.actionMasked != MotionEvent.ACTION_CANCEL
            v.parent?.requestDisallowInterceptTouchEvent(down)
        }
        return false
    }
}
