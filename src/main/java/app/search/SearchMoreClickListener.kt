/*
 * On click, collapses a search-more widget using the start and count fixed when the listener was
 * built.
 */
package app.search

import android.view.View
import com.cyvirel.fantasy.ui.search.SearchMoreWidget

/** Click listener for [SearchMoreWidget]: clears its expanded flag and collapses it with the stored values. */
class SearchMoreClickListener(
    val widget: SearchMoreWidget,
    val loadStart: Int,
    val loadCount: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The flag is cleared before collapseTo runs, so that call already sees the widget as not
        // expanded.
        widget.expanded = false
        widget.collapseTo(loadStart, loadCount)
    }
}
