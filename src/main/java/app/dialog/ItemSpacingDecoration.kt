/*
 * Gives each item a 10 px right offset and the first item an equal left offset. Every gap and both
 * ends of a row are then the same width.
 */
package app.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

    val spacing = 10

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.right = spacing
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = outRect.right
        } else {
            outRect.left = 0
        }
    }
}
