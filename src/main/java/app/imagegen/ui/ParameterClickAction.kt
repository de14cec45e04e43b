/*
 * On click, removes the row at the captured position and then passes the removed value and that
 * same position to the adapter's callback.
 */
package app.imagegen.ui

import android.view.View
import com.cyvirel.fantasy_base.bean.ParameterValue

class ParameterClickAction(
    private val adapter: ParameterValueBinder,
    private val position: Int,
    private val value: ParameterValue,
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.removeItem(position)
        adapter.attachedCallback?.invoke(value, position)
    }
}
