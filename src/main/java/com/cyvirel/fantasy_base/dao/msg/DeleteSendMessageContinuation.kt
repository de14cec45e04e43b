/*
 * Passes the message id to the DAO's clearQuestion operation, suspending until done.
 */
package com.cyvirel.fantasy_base.dao.msg

//  删除主动发的某条消息
suspend fun deleteSendMessage(messageId: Int) {
    val dao =  MsgDatabase.getDatabase().getLocaleMessageDao()
    // 执行数据库操作
    dao.clearQuestion(messageId)
}
