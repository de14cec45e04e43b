/*
 * View click handler that passes its role and position to the adapter's itemClickListener, and
 * does nothing when that callback is null.
 */
package app.character.create

import android.view.View
import app.character.create.RoleListLocalFragment.RoleAdapter
import com.cyvirel.fantasy_base.bean.RoleBean

internal class RoleSelectListener(
    private val position: Int,
    private val role: RoleBean,
    private val holder: RoleAdapter
) : (View) -> Unit {
    override fun invoke(p1: View) {
        holder.itemClickListener?.invoke(role, position)
    }
}
