/*
 * Binds creator header rows: name, avatar with a default drawable fallback, and a localized
 * role-count string built from botCount.
 */
package character.detail

import app.ui.base.RecyclerViewAdapter
import app.core.AppContext
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.AdapterAuthHeadBinding
import com.cyvirel.fantasy_base.bean.Creator
import image.blur.loadImage

class AuthHeadAdapter: RecyclerViewAdapter<Creator, AdapterAuthHeadBinding>(null) {
    override fun bindItem(
        holder: RecyclerViewAdapter.BindingViewHolder,
        item: Creator?,
        binding: AdapterAuthHeadBinding,
        position: Int
    ) {
        item?.run {
            binding.tvDesc.text = name
            binding.ivHead.loadImage(headImg, R.drawable.head_default)
            val countStr = AppContext.getContext().getString(R.string.role_count, botCount.toString())
            binding.tvCreatCount.text = countStr
        }
    }

    /**
     * Every position returns the same fixed view type, so all rows share one layout and one
     * recycle pool.
     */
    override fun getItemViewType(position: Int): Int {
        return 23233
    }
}
