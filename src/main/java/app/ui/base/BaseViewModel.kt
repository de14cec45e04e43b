/*
 * A paging view model: subclasses fetch one page in requestApi (page numbers start at 1) and the
 * base turns the pages into one cached PagingData flow for the list. Ids passed to removeItem are
 * published on hiddenIds, so lists can drop removed rows without reloading.
 */
package app.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class BaseViewModel<T : Any> : ViewModel() {

    /**
     * The page most recently requested; 1 while the first page is loading.
     */
    var page = 1

    private val _hiddenIds = MutableStateFlow<Set<Int>>(emptySet())
    val hiddenIds: StateFlow<Set<Int>> = _hiddenIds

    /**
     * Fetches one page. A list (or any iterable) is taken as the page's items; any other result
     * counts as an empty page, which ends the list.
     */
    abstract suspend fun requestApi(page: Int, size: Int): Any?

    private val pagingData: Flow<PagingData<T>> by lazy {
        Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE, enablePlaceholders = false)) {
            PageSource()
        }.flow.cachedIn(viewModelScope)
    }

    /**
     * One flow per view model, shared by every collector.
     */
    fun pagingFlow(): Flow<PagingData<T>> = pagingData

    fun removeItem(id: Int) {
        _hiddenIds.value = _hiddenIds.value + id
    }

    private inner class PageSource : PagingSource<Int, T>() {
        override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
            val key = params.key ?: 1
            return try {
                page = key
                @Suppress("UNCHECKED_CAST")
                val items = ((requestApi(key, params.loadSize) as? Iterable<*>)?.filterNotNull() ?: emptyList()) as List<T>
                LoadResult.Page(items, if (key == 1) null else key - 1, if (items.isEmpty()) null else key + 1)
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
