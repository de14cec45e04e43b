/*
 * Recomputes the selection flag of each available tag after a pick. A tag counts as selected when
 * some entry in the selected-parameters list has the same title. Only rows whose flag changed are
 * redrawn, and then the selector refreshes its state.
 */
package app.imagegen.ui

import com.cyvirel.fantasy.ui.create.img.ImageParameterSelector
import com.cyvirel.fantasy_base.bean.ParameterValue

class SelectionSyncAction(
    private val selector: ImageParameterSelector,
) : (ParameterValue, Int) -> Unit {
    override fun invoke(first: ParameterValue, second: Int) {
        var index = 0
        for (tag in ImageParameterSelector.availableTagsAdapterOf(selector).items.toMutableList()) {
            val itemIndex = index++
            // Each tag scans the whole selected list, so the work grows with the size of both
            // lists.
            val selected = ImageParameterSelector.selectedParametersAdapterOf(selector).items.toMutableList()
                .any { it.valueTitle == tag.valueTitle }
            if (tag.isValueSelected != selected) {
                tag.isValueSelected = selected
                ImageParameterSelector.availableTagsAdapterOf(selector).notifyItemChanged(itemIndex)
            }
        }
        // This runs even when no row changed.
        ImageParameterSelector.refreshState(selector)
    }
}
