/*
 * Loads one page of the task list, filtered by the current status.
 */
package app.imagegen.ui

import app.net.service.TaskApis
import app.ui.base.BaseViewModel
import com.cyvirel.fantasy_base.bean.ImageGenerationTask

/**
 * CreatorImgTaskViewModel is the ViewModel that handles the business logic of this screen
 */
class CreatorImgTaskViewModel : BaseViewModel<ImageGenerationTask>() {
    /**
     * Read on every page load, so a change applies to the next page requested.
     */
    var status: Int? = null
    override suspend fun requestApi(page: Int, size: Int): Any? {
        return TaskApis.api.getTaskList(mapOf("page" to page, "size" to size, "status" to status))
    }
}
