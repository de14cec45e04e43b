/*
 * Click listener inserting "{{user}}" for index 0, a colon for 1, and a question mark for any
 * other index.
 */
package app.ui.roles

import android.view.View
import com.cyvirel.fantasy.ui.create.role.sub.QuickGenerateWidget

class InsertTokenListener(
    private val widget: QuickGenerateWidget,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> widget.onInsert("{{user}}")
            1 -> widget.onInsert(":")
            else -> widget.onInsert("?")
        }
    }
}
