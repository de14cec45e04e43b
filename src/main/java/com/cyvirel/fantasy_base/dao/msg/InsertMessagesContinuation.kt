/*
 * Stores a whole list of LocaleMessage rows in one DAO call.
 */
package com.cyvirel.fantasy_base.dao.msg

// 插入多条消息
suspend fun insertMessages(messages: List<LocaleMessage>) {
    val dao =  MsgDatabase.getDatabase().getLocaleMessageDao()
    // 执行数据库操作
    dao.insertMessages(messages)
}
