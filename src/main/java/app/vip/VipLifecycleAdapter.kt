/*
 * Binds each non-null VipLifecycle's content into the row title through the shared binding adapter
 * base; a null item leaves the row untouched, so a recycled row keeps its old title.
 */
package app.vip

import com.cyvirel.fantasy.databinding.AdapterVipBinding
import com.cyvirel.fantasy_base.bean.VipLifecycle
import app.ui.base.RecyclerViewAdapter
import app.ui.base.RecyclerViewAdapter.BindingViewHolder

class VipLifecycleAdapter :
    RecyclerViewAdapter<VipLifecycle, AdapterVipBinding>(null) {
    override fun bindItem(
        holder: BindingViewHolder,
        item: VipLifecycle?,
        binding: AdapterVipBinding,
        position: Int
    ) {
       item?.apply {
           binding.tvTitle.text = content
       }
    }

}
