/*
 * Stores one LocaleMessage through the shared database's message DAO, suspending meanwhile.
 */
package com.cyvirel.fantasy_base.dao.msg

// 插入一条消息
suspend fun insertMessage(message: LocaleMessage) {
    val dao =  MsgDatabase.getDatabase().getLocaleMessageDao()
    // 执行数据库操作
    dao.insertLocaleMessage(message)
}
