/*
 * A two-argument callback that toggles a ParameterValue's selection in an ImageParameterSelector.
 * Deselecting always goes ahead. Selecting is refused with a toast once the selected-parameters
 * adapter already holds the maximum, which is 1 when the selector has no parameterDetail. Each
 * change notifies the available-tags adapter at the given position, reports the toggled value,
 * then refreshes the selector.
 */
package ui.create.param

import android.widget.Toast

import com.fantasychat.withai.R
import com.cyvirel.fantasy.ui.create.img.ImageParameterSelector
import com.cyvirel.fantasy_base.bean.ParameterValue

import kotlin.jvm.internal.Lambda

import app.core.AppContext

class SelectionLambda : Lambda<Unit>, Function2<Any?, Any?, Unit> {
    val selector: Any?
    val kind: Int

    /**
     * super(2) gives the Lambda its arity, matching invoke's two parameters.
     */
    constructor(selector: Any?, kind: Int) : super(2) {
        this.selector = selector
        this.kind = kind
    }

    override fun invoke(p1: Any?, p2: Any?) {
        // kind 0 (which nothing builds) does nothing; otherwise p1 is a ParameterValue whose
        // selection is toggled within the allowed maximum
        when (kind) {
            0 -> {
            }
            else -> {
                val value = p1 as ParameterValue?
                val position = (p2 as Number).toInt()
                if (value != null) {
                    if (value.isValueSelected) {
                        value.isValueSelected = false
                        ImageParameterSelector.availableTagsAdapterOf(selector as ImageParameterSelector).notifyItemChanged(position)
                        ImageParameterSelector.onValueToggled(selector, value)
                        ImageParameterSelector.refreshState(selector)
                    } else {
                        val maxSelected = (selector as ImageParameterSelector).parameterDetail?.getMaxSelectedValues() ?: 1
                        // For example, with a maximum of 3 and three already selected, a fourth
                        // pick only shows R.string.max_tag filled with the value's title and "3".
                        if (ImageParameterSelector.selectedParametersAdapterOf(selector).items.toList().size >= maxSelected) {
                            Toast.makeText(AppContext.get(), AppContext.get().getString(R.string.max_tag, value.valueTitle, maxSelected.toString()), Toast.LENGTH_SHORT).show()
                        } else {
                            value.isValueSelected = true
                            ImageParameterSelector.availableTagsAdapterOf(selector).notifyItemChanged(position)
                            ImageParameterSelector.onValueToggled(selector, value)
                            ImageParameterSelector.refreshState(selector)
                        }
                    }
                }
            }
        }
    }
}
