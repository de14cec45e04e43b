/*
 * Binds GenerationModel rows to a thumbnail, label and selectable container, and reports a click
 * only when the model is not already selected. Reselecting the current model therefore never
 * reaches the callback.
 */
package app.imagegen.ui

import app.ui.base.RecyclerViewAdapter
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.AdapterImgModelStyleBinding
import com.cyvirel.fantasy_base.bean.GenerationModel
import image.blur.loadImage
import views.ViewUtils

class ModelStyleItemBinder() :
    RecyclerViewAdapter<GenerationModel, AdapterImgModelStyleBinding>(null) {
    override fun bindItem(
        holder: RecyclerViewAdapter.BindingViewHolder,
        item: GenerationModel?,
        binding: AdapterImgModelStyleBinding,
        position: Int
    ) {
        item ?: return
        // The placeholder drawable shows while the thumbnail loads or if it fails.
        binding.filterView.loadImage(item.modelThumbnail, R.drawable.ic_home_holder)
        binding.nameText.setText(item.modelLabel)
        binding.contentLayout.setSelected(item.isModelSelected)
        binding.rootView.setOnClickListener(ViewUtils.ClickListener {
            // isModelSelected is read at click time, not at bind time.
            if (!item.isModelSelected) attachedCallback?.invoke(item, position)
        })
    }
}
