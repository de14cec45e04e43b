/*
 * Span sizes of the check-in dialog's seven-day grid of four columns: the first six days take one
 * column each, and the seventh day, drawn wide, takes two, so the second row is filled.
 */
package app.checkin

import androidx.recyclerview.widget.GridLayoutManager

class DaySpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (position == 6) 2 else 1
}
