/*
 * Passes the message id to the DAO's clearReply operation, suspending until done.
 */
package com.cyvirel.fantasy_base.dao.msg

// 删除回复某条消息
suspend fun deleteReceivedMessage(messageId: Int) {
    val dao =  MsgDatabase.getDatabase().getLocaleMessageDao()
    // 执行数据库操作
    dao.clearReply(messageId)
}
