/*
 * Room access to the cachemessage table. The inserts replace rows on a key conflict.
 * getMessagesBefore pages backward, newest first: it returns up to loadSize rows of one bot and
 * scenario with id below messageId, and it skips rows whose question and reply are both empty.
 */
package app.chat

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cyvirel.fantasy_base.dao.msg.LocaleMessage

@Dao
interface MessageDao {

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertMessages(messages: List<LocaleMessage>)

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertLocaleMessage(localeMessage: LocaleMessage)

    /**
     * Blanks the text but keeps the row; once both sides are cleared, the row drops out of
     * getMessagesBefore.
     */
    @Query("update cachemessage set question='' where id=:messageId")
    suspend fun clearQuestion(messageId: Int)

    @Query("update cachemessage set reply='' where id=:messageId")
    suspend fun clearReply(messageId: Int)

    @Query("delete from cachemessage where bot_id=:botId")
    suspend fun deleteByBotId(botId: Int)

    @Query("select * from cachemessage where id=:messageId")
    suspend fun getMessageById(messageId: Int): LocaleMessage?

    @Query("select * from cachemessage where bot_id=:botId and scenario_id =:scenarioId and id<:messageId and (question != '' OR reply != '') order by id DESC limit :loadSize")
    suspend fun getMessagesBefore(botId: Int, scenarioId: Int, messageId: Int, loadSize: Int): List<LocaleMessage>
}
