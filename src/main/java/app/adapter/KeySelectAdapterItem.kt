/*
 * Shows each string key as a tag label; tapping a label runs KeySelectClickAction for that key.
 */
package app.adapter

import androidx.viewbinding.ViewBinding
import views.ViewUtils
import app.ui.base.RecyclerViewAdapter
import com.cyvirel.fantasy.databinding.AdapterImgKeySelectBinding

class KeySelectAdapterItem : RecyclerViewAdapter<String, AdapterImgKeySelectBinding>(null) {

    override fun bindItem(
        holder: BindingViewHolder,
        item: String?,
        binding: AdapterImgKeySelectBinding,
        position: Int
    ) {
        if (item != null) {
            binding.tagText.run {
                text = item
                // The position is captured at bind time and stays fixed until this row is bound
                // again.
                setOnClickListener(ViewUtils.ClickListener(KeySelectClickAction(this@KeySelectAdapterItem, position, item)))
            }
        }
    }

}
