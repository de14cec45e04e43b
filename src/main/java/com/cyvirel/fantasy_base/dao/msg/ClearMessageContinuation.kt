/*
 * Deletes every stored message for the given bot id.
 */
package com.cyvirel.fantasy_base.dao.msg

// 清空某个好友的所有消息
suspend fun clearMessage(botId: Int) {
    val dao =  MsgDatabase.getDatabase().getLocaleMessageDao()
    // 执行数据库操作
    dao.deleteByBotId(botId)
}
