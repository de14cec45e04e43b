/*
 * Uses the dialog row layout with the same binding rule as the lifecycle list adapter: each
 * non-null VipLifecycle's content becomes the row title. A null item skips binding, so a recycled
 * row keeps its previous title.
 */
package app.vip

import com.cyvirel.fantasy.databinding.AdapterVipDialogBinding
import com.cyvirel.fantasy_base.bean.VipLifecycle
import app.ui.base.RecyclerViewAdapter
import app.ui.base.RecyclerViewAdapter.BindingViewHolder

class VipDialogAdapter : RecyclerViewAdapter<VipLifecycle, AdapterVipDialogBinding>(null) {

    /**
     * Override to bind your data to views.
     */
    override fun bindItem(
        holder: BindingViewHolder,
        item: VipLifecycle?,
        binding: AdapterVipDialogBinding,
        position: Int
    ) {
        item?.apply {
            binding.tvTitle.text = content
        }
    }

}
