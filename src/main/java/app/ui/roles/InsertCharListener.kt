/*
 * Click listener inserting "{{char}}" into the widget for index 0, and a period for any other
 * index.
 */
package app.ui.roles

import android.view.View
import com.cyvirel.fantasy.ui.create.role.sub.QuickGenerateWidget

class InsertCharListener(
    private val widget: QuickGenerateWidget,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> widget.onInsert("{{char}}")
            else -> widget.onInsert(".")
        }
    }
}
