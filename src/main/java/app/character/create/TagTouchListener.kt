/*
 * Touch listener of a card's horizontal tag strip: the views around it may not take the touch, so
 * a sideways drag scrolls the tags instead of the list.
 */
package app.character.create

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

class TagTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        v.parent.requestDisallowInterceptTouchEvent(true)
        return v.onTouchEvent(event)
    }
}
