package app.ui.base

import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.flow.collectLatest

/**
 * 观察分页数据的扩展函数 (Collects the paging data flow and submits each page to the adapter)
 */
suspend fun <VB : ViewBinding, T : Any> BaseLoadFragment<VB, T>.observePagingDataFlow() {
    // collectLatest cancels a pending submitData when a newer page arrives, so only the latest
    // data is applied.
    getDataSource()?.pagingFlow()?.collectLatest { adapter.submitData(it) }
}
