/*
 * Click handler for a role item: it launches a ReportEventCoroutine carrying the role's id, then
 * hands the role and its position to the adapter's onItemClick callback when one is set.
 */
package app.character.create

import android.view.View
import app.config.ReportEventCoroutine
import com.cyvirel.fantasy_base.bean.RoleBean
import v4.CoroutineLauncher
import v4.Dispatchers

internal class RoleItemClickListener(
    private val position: Int,
    private val role: RoleBean,
    private val listener: RoleAdapter
) : (View) -> Unit {
    override fun invoke(p1: View) {
        val uid = role.id
        CoroutineLauncher.launch(Dispatchers, block = ReportEventCoroutine(uid, null))
        listener.onItemClick?.invoke(role, position)
    }
}
