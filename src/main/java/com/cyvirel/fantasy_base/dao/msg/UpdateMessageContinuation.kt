/*
 * Loads a message by id, lets the callback change it, then writes it back through
 * insertLocaleMessage; an unknown id does nothing.
 */
package com.cyvirel.fantasy_base.dao.msg

// 更新某个信息的属性
suspend fun updateMessage(messageId: Int, callback: (LocaleMessage) -> Unit) {
    val dao = MsgDatabase.getDatabase().getLocaleMessageDao()
    // 获取消息
    val message = dao.getMessageById(messageId)
    // 更新消息
    if (message != null) {
        callback(message)
    }

    if (message != null) {
        MsgDatabase.getDatabase().getLocaleMessageDao().insertLocaleMessage(message)
    }
}
