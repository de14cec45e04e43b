/*
 * Removes one picked image from OrderReportActivity's list and refreshes the screen to match.
 */
package com.cyvirel.fantasy.ui.set

import android.view.View

class RemoveImageClickListener(private val activity: OrderReportActivity, private val index: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        // Puts the add-image adapter back at the front of the concat adapter, so the add slot
        // shows again once an image is gone.
        activity.concatAdapter.addAdapter(0, activity.addAdapter)
        val viewModel = activity.viewModel
        val value = activity.mBinding.number.text.toString()
        val list = (viewModel.images.value ?: mutableListOf())
        // index must be within the current list. If images is null, the fallback list is empty and
        // any index is out of range.
        list.removeAt(index)
        // Assigning the list back to images makes the new value reach its observers.
        viewModel.images.value = list
        // Re-runs the input check with the current number text, so state derived from images is
        // recomputed after the removal.
        viewModel.onInputChanged(value)
    }
}
