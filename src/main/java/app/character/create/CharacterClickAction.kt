/*
 * Caches the clicked role, then opens the detail screen for the history's bot id; the cache write
 * is awaited before the screen starts.
 */
package app.character.create

import com.cyvirel.fantasy.ui.detail.CharacterDetailActivity
import com.cyvirel.fantasy_base.bean.CharacterHistory
import com.cyvirel.fantasy_base.bean.RoleBean

class CharacterClickAction(
    private val bean: RoleBean,
    private val fragment: RoleListSubFragment,
    private val history: CharacterHistory
) {

    suspend fun handle() {
        BotCache.save(bean)
        CharacterDetailActivity.start(fragment.requireActivity(), history.botId)
    }
}
