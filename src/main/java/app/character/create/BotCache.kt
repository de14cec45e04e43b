/*
 * The store of roles being created or edited, keyed by the role's id. save keeps a role in memory
 * only (a server role opened for viewing or editing); saveBot also writes it to the Room table of
 * drafts, which the draft list reads. observe hands every new version of one role to a callback,
 * loading it from the drafts table first when memory has none. remove forgets the role in memory.
 */
package app.character.create

import com.cyvirel.fantasy_base.bean.RoleBean
import com.cyvirel.fantasy_base.dao.role.RoleDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object BotCache {

    /**
     * Copies are kept, so a caller that goes on changing its own instance does not change the
     * stored one until it saves again.
     */
    private val bots = MutableStateFlow<Map<Int, RoleBean>>(emptyMap())

    suspend fun save(role: RoleBean) {
        bots.update { it + (role.id to role.copy()) }
    }

    /**
     * The write to Room is not cancelled with the caller, so a screen that saves and closes at
     * once still keeps its draft.
     */
    suspend fun saveBot(role: RoleBean) {
        save(role)
        val row = role.copy()
        withContext(NonCancellable) { RoleDatabase.getRoleDao().insert(row) }
    }

    /**
     * The draft row in Room is left alone; callers delete it through the DAO.
     */
    suspend fun remove(id: Int) {
        bots.update { it - id }
    }

    /**
     * The memory copy, else the stored draft, else null.
     */
    suspend fun get(id: Int): RoleBean? {
        bots.value[id]?.let { return it.copy() }
        return RoleDatabase.getRoleDao().findById(id)?.also { save(it) }?.copy()
    }

    /**
     * Runs in scope until it ends; block gets a copy of the role each time a different version is
     * saved, starting with the one present now.
     */
    fun observe(scope: CoroutineScope, id: Int, block: (RoleBean) -> Unit): Job = scope.launch {
        get(id)
        bots.map { it[id] }.filterNotNull().distinctUntilChanged().collect { block(it.copy()) }
    }
}
