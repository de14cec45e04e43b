/*
 * The background job of one moment-image task: asks the server for the task's images every two
 * seconds until some exist, then hands them to the generate screen's flow, to TaskImageCache's
 * update flow and, as SizePair(bot id, task id), to the chat screen of that bot.
 */
package com.cyvirel.fantasy.ui.chat

import app.chat2.TaskImageCache
import app.init.SizePair
import app.net.service.TaskApis
import com.cyvirel.fantasy_base.bean.ChatMomentImage
import event.bus.FlowBus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun loadMomentDetails(taskId: Int, flow: MutableSharedFlow<List<ChatMomentImage>>, roleId: Int) {
    while (true) {
        // A failed request counts as "not ready yet", so the next round asks again.
        val images = runCatching {
            TaskApis.api.getMomentImages(mapOf("task_id" to taskId))
        }.getOrNull() ?: emptyList<ChatMomentImage>()
        if (images.isNotEmpty()) {
            flow.emit(images)
            TaskImageCache.postImageListUpdate(taskId, images)
            FlowBus.post(SizePair(roleId, taskId))
            return
        }
        delay(2000)
    }
}
