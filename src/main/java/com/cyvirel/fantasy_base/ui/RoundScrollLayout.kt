/*
 * Lets the user drag this frame vertically inside its parent, while quick taps still count as
 * clicks. A down event records the raw finger y and the view's current y. Each move sets y to that
 * start y plus the finger's travel, clamped between the top margin and the parent's lower bound.
 * An up within 150 ms of the down calls performClick. During moves the parent is told not to
 * intercept, so a scrolling ancestor does not take over the drag.
 */
package com.cyvirel.fantasy_base.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

class RoundScrollLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Time of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    private var lastTouchTime = 0L
    private var touchStartY = 0f

    private var translationStartY = 0f

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val result =
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // rawY is measured on the screen, so moving this view under the finger does
                    // not skew the delta.
                    touchStartY = event.rawY
                    translationStartY = this.y
                    lastTouchTime = System.currentTimeMillis()

                    // Returning true claims the gesture, so the later move and up events arrive
                    // here.
                    true
                }

                MotionEvent.ACTION_UP -> {
                    // Only elapsed time decides a tap, not how far the finger moved.
                    val isClick =
                        System.currentTimeMillis() - lastTouchTime < 150
                    if (isClick) {
                        performClick()
                    }

                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    val deltaY = event.rawY - touchStartY
                    val targetY = translationStartY + deltaY
                    // The largest allowed y is the parent height minus this height and the bottom
                    // margin, but never below the top margin. It is 0 when the parent is not a ViewGroup.
                    val parentHeight =
                        (this.parent as? ViewGroup)?.let { it.height - this.height - ((this.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0) }
                            ?: 0
                    val topMargin =
                        (this.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
                    // With parent height 1000, own height 200, bottom margin 20 and top margin 30,
                    // y is clamped to 30..780, so a target of 900 becomes 780.
                    this.y = targetY.coerceIn(topMargin.toFloat(), maxOf(topMargin, parentHeight).toFloat())

                    true
                }

                else -> {
                    super.onTouchEvent(event)
                }
            }

        // Sends true only on moves and false on every other event, which frees the parent again
        // after the finger lifts.
        parent.requestDisallowInterceptTouchEvent(event.actionMasked == MotionEvent.ACTION_MOVE)
        return result
    }
}
