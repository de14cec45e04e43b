/*
 * Routes a view click to one of three receivers picked by an integer kind: 0 goes to
 * SearchActivity's click handler, 1 to a date picker, and any other value to the wheel bar.
 */
package app.search

import android.view.View
import com.google.android.material.datepicker.MaterialDatePicker
import com.cyvirel.fantasy.ui.search.SearchActivity
import widget.DateWheelBar

/**
 * Click listener shared by several screens; [kind] selects which handler of [target] runs.
 */
class DispatchClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The target is cast without a check, so if a kind does not match the target's type, the
        // click throws ClassCastException.
        when (kind) {
            0 -> SearchActivity.onViewClick(target as SearchActivity, view)
            1 -> MaterialDatePicker.b(target as MaterialDatePicker<*>, view)
            else -> (target as DateWheelBar).handleClick()
        }
    }
}
