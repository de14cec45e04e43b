package app.character.create

import androidx.paging.filter
import com.cyvirel.fantasy_base.bean.CharacterHistory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/**
 * Combines the view model's paging data with its hidden ids, drops the hidden
 * entries and submits the result to the list adapter.
 */
class PagingDataCollector(private val fragment: RoleListSubFragment) {
    suspend fun collect() {
        // Re-runs whenever either source emits, so newly hidden ids drop out; every item must be a
        // CharacterHistory or the cast throws.
        combine(fragment.viewModel.pagingFlow(), fragment.viewModel.hiddenIds) { list, blacklist ->
            list.filter { !blacklist.contains((it as CharacterHistory).id) }
        }.collectLatest {
            fragment.adapter.submitData(it)
        }
    }
}
