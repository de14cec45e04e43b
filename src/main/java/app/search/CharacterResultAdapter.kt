/*
 * Binds character search results into grid cells: a cover image, a name label, and a click
 * callback per row. DiffUtil decides which rows change between pages.
 */
package app.search

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import views.ViewUtils.ClickListener
import com.cyvirel.fantasy_base.base.BaseLoadAdapter
import com.cyvirel.fantasy_base.bean.CharacterBean
import com.cyvirel.fantasy_base.databinding.AdapterSearchResultBinding
import image.blur.loadImage

class CharacterResultAdapter : BaseLoadAdapter<CharacterBean, AdapterSearchResultBinding>(diff) {
    override fun bindViewWithHolderDetails(holder: BindingViewHolder, item: CharacterBean?, binding: AdapterSearchResultBinding, pos: Int) {
        // Null items, such as slots not loaded yet, are left unbound.
        item ?: return
        binding.imgBack.loadImage(item.coverImage["url"], set = LoadPlaceholderLambda)
        // A blank name hides the label instead of showing empty space.
        binding.tvName.apply { visibility = if (item.name.isBlank()) View.GONE else View.VISIBLE; text = item.name }
        // Each bind attaches a new listener that captures this bean and position.
        binding.root.setOnClickListener(ClickListener(ItemClickLambda(item, this, pos)))
    }

    companion object {
        private val diff = object : DiffUtil.ItemCallback<CharacterBean>() {
            override fun areContentsTheSame(a: CharacterBean, b: CharacterBean): Boolean = a == b
            // Rows match by id, then redraw only when the beans are not equal.
            override fun areItemsTheSame(a: CharacterBean, b: CharacterBean): Boolean = a.id == b.id
        }
    }
}
