/*
 * Caches the role, then opens the preview screen with the history's id under the "ascd" key; the
 * click action passes botId instead.
 */
package app.character.create

import android.content.Intent
import androidx.core.os.bundleOf
import com.cyvirel.fantasy.ui.create.role.sub.RolePreviewActivity
import com.cyvirel.fantasy_base.bean.CharacterHistory
import com.cyvirel.fantasy_base.bean.RoleBean

class CharacterEditAction(
    private val bean: RoleBean,
    private val fragment: RoleListSubFragment,
    private val history: CharacterHistory
) {

    suspend fun handle() {
        BotCache.save(bean)
        fragment.startActivity(Intent(fragment.context, RolePreviewActivity::class.java).apply {
            putExtras(bundleOf("ascd" to history.id))
        })
    }
}
