/*
 * Maps the paging refresh state onto a ContentStateManager. The placeholder screens for empty,
 * loading and error appear only while the adapter holds no items.
 */
package app.dialog

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.cyvirel.fantasy_base.base.BaseLoadAdapter
import com.cyvirel.fantasy_base.ui.ContentStateManager

class LoadStateObserver(val stateManager: ContentStateManager, val adapter: BaseLoadAdapter<*, *>) : (CombinedLoadStates) -> Unit {
    override fun invoke(loadState: CombinedLoadStates) {
        when(loadState.refresh) {
            is LoadState.NotLoading -> {
                if (adapter.itemCount == 0) {
                    // The guard keeps repeated NotLoading events from showing the empty view again
                    // while it is already shown.
                    if (stateManager.state != ContentStateManager.ViewState.EMPTY) {
                        stateManager.state = ContentStateManager.ViewState.EMPTY
                        stateManager.showEmptyView()
                    }
                } else {
                    // Unlike the empty case, content is set and shown on every NotLoading event
                    // that has items.
                    stateManager.state = ContentStateManager.ViewState.CONTENT
                    stateManager.showContent()
                }
            }
            is LoadState.Loading -> {
                if (adapter.itemCount == 0) {
                    // Existing items stay visible during a refresh, and the loading view shows
                    // only on an empty list.
                    stateManager.showLoading()
                }
            }
            is LoadState.Error -> {
                // Skipped when items are already shown or the error view is up. The state is set
                // to ERROR before the initializer shows the view.
                if (adapter.itemCount == 0 && stateManager.state != ContentStateManager.ViewState.ERROR) {
                    val initializer = StateViewInitializer(stateManager)
                    stateManager.state = ContentStateManager.ViewState.ERROR
                    initializer()
                }
            }
        }
    }
}
