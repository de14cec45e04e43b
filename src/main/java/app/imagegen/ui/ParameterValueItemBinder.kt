/*
 * Binds ParameterValue rows to a selectable tag view that shows the title and selection state, and
 * reports clicks to the adapter's attached callback with the item and its position.
 */
package app.imagegen.ui

import app.ui.base.RecyclerViewAdapter
import com.cyvirel.fantasy.databinding.AdapterImgKeyBinding
import com.cyvirel.fantasy_base.bean.ParameterValue
import views.ViewUtils

class ParameterValueItemBinder :
    RecyclerViewAdapter<ParameterValue, AdapterImgKeyBinding>(null) {
    override fun bindItem(
        holder: RecyclerViewAdapter.BindingViewHolder,
        item: ParameterValue?,
        binding: AdapterImgKeyBinding,
        position: Int
    ) {
        // Null items leave the recycled view as it was bound before.
        item ?: return
        val valueTitle = item.valueTitle
        binding.tagText.setText(valueTitle)
        binding.tagText.setSelected(item.isValueSelected)
        binding.tagText.setOnClickListener(ViewUtils.ClickListener {
            // The position is captured at bind time, so it may be out of date if rows move before
            // the click.
            attachedCallback?.invoke(item, position)
        })
    }
}
