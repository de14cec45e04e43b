/*
 * Click handler for a role item: it launches a ReportEventCoroutine carrying the role's id, then
 * hands the role and its position to the adapter's onItemClick callback when one is set.
 */
package app.character.create

import android.view.View
import app.character.create.RoleListLocalFragment.RoleAdapter
import app.config.ReportEventCoroutine
import app.coroutine.CoroutineLauncher
import com.cyvirel.fantasy_base.bean.RoleBean

internal class RoleItemClickListener(
    private val position: Int,
    private val role: RoleBean,
    private val listener: RoleAdapter
) : (View) -> Unit {
    override fun invoke(p1: View) {
        val uid = role.id
        CoroutineLauncher.launch { ReportEventCoroutine(uid).run() }
        listener.onItemClick?.invoke(role, position)
    }
}
