/*
 * Loads one page of the task list, filtered by the current status.
 */
package app.imagegen.ui

import app.net.service.TaskApis
import app.ui.base.BaseViewModel

/**
 * CreatorImgTaskViewModel is the ViewModel that handles the business logic of this screen
 */
class CreatorImgTaskViewModel : BaseViewModel() {
    /**
     * Read on every page load, so a change applies to the next page requested.
     */
    var status: Int? = null
    override suspend fun loadPage(page: Int, size: Int): Any? {
        return TaskApis.api.getTaskList(mapOf("page" to page, "size" to size, "status" to status))
    }
}
