/*
 * Builds one click listener type for two sources through private-constructor overloads, which fix
 * the kind. Flow-layout clicks do nothing, and banner clicks are handed to the adapter with their
 * holder.
 */
package app.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyvirel.fantasy.ui.search.SearchFlowLayout
import com.youth.banner.adapter.BannerAdapter

/**
 * Click listener for the search flow layout and for banner items; [kind] selects the handler.
 */
class SearchFlowClickListener private constructor(
    val kind: Int,
    val target: Any,
    val item: Any? = null,
) : View.OnClickListener {
    /**
     * The keys list is stored as the item, and the position is dropped, so neither affects the
     * click.
     */
    constructor(layout: SearchFlowLayout, keys: List<String>, position: Int) : this(0, layout, keys)
    /**
     * Kind 1 requires the item to be a ViewHolder, because onClick casts it back.
     */
    constructor(target: BannerAdapter<*, *>, item: RecyclerView.ViewHolder) : this(1, target, item)

    override fun onClick(view: View?) {
        when (kind) {
            // clicks on the flow layout itself are ignored
            0 -> Unit
            else -> BannerAdapter.b(target as BannerAdapter<*, *>, item as RecyclerView.ViewHolder, view)
        }
    }
}
