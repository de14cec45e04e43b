/*
 * Holds the role being previewed and a replaying flow of it, and saves and parses data for it.
 * Extension functions in the same package set role, emit on roleFlow and call saveRole and
 * parseSize. saveRole runs asynchronously, and its errors are printed, not passed on.
 */
package app.ui.roles

import androidx.lifecycle.viewModelScope
import app.character.create.BotCache
import app.character.create.CharacterCreationService
import app.ui.base.BaseViewModel2
import com.cyvirel.fantasy_base.bean.RoleBean
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

class RolePreviewViewModel : BaseViewModel2() {
    var roleId: Int = 0

    /**
     * The draft's id, which is the role's id.
     */
    var draftId: Int
        get() = roleId
        set(value) {
            roleId = value
        }
    /**
     * Replays the last role to each new collector, with no extra buffer.
     */
    val roleFlow = MutableSharedFlow<RoleBean?>(1, 0, BufferOverflow.SUSPEND)

    /**
     * Built when roleId is still 0, so callers set roleId and role separately.
     */
    var role: RoleBean = RoleBean(roleId)

    /**
     * Keeps the role that was current on first access, and later changes to role do not reach it.
     */
    val preview: CharacterCreationService by lazy {
        CharacterCreationService(role)
    }

    fun saveRole() {
        viewModelScope.launch {
            runCatching {
                BotCache.saveBot(role)
            }.onFailure { it.printStackTrace() }
        }
    }

    /**
     * Missing keys give 0, and invalid JSON gives 0 to 0, so {"width":512} parses to 512 to 0.
     */
    fun parseSize(json: String): Pair<Int, Int> {
        return runCatching {
            val obj = JSONObject(json)
            obj.optInt("width") to obj.optInt("height")
        }.getOrElse {
            0 to 0
        }
    }
}
