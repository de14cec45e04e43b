/*
 * Requests hot search keys and publishes the response's "list" entry to the replayed hotKeys flow.
 */
package app.search

import app.net.service.ApiClient

/** Loads the hot search keys and publishes the returned list to [SearchViewModel.hotKeys]. */
suspend fun SearchViewModel.getHotKeys(): Boolean? =
    runCatching {
        val resp = ApiClient.botApi.getHotSearch()
        resp["list"]?.let { k -> hotKeys.tryEmit(k) }
    }.getOrNull()
