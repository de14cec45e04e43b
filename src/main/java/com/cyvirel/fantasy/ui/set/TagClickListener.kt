/*
 * Handles a tap on a report tag. It marks that tag as the only selected one and records its reason
 * id.
 */
package com.cyvirel.fantasy.ui.set

import android.view.View
import com.bravonor.shape.widget.ShapeTextView
import com.cyvirel.fantasy_base.ui.FlowLayout

class TagClickListener(val holder: FlowLayout.ViewHolder, val activity: ReportActivity, private val text: String, private val tagView: ShapeTextView) : (View) -> Unit {
    override fun invoke(view: View) {
        (holder.flowLayout.itemViews)?.forEach {
            // Matches views by identity, so exactly the tapped view becomes selected and every
            // other registered tag is cleared.
            it?.isSelected = tagView == it
        }
        // Reason ids start at 1
        activity.selectIndex = (activity.list.indexOf(text) + 1)
        // Refreshes the submit button after the reason changes.
        activity.updateSubmitEnabled()
    }
}
