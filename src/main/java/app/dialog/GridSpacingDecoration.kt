/*
 * Splits a fixed horizontal spacing evenly across grid columns, so outer edges and inner gaps
 * match. Every row but the first gets topSpacing above it.
 */
package app.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    val spacing: Int,
    val topSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount

        // For example, with spacing 12 and 3 spans, column 0 gets left 12, right 4; column 1 gets
        // 8, 8; column 2 gets 4, 12. Every gap comes to 12. Without a GridLayoutManager, spanCount
        // falls back to 1.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount

        if (position >= spanCount) {
            outRect.top = topSpacing
        }
    }
}
