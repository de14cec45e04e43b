/*
 * Room DAO for MsgModel rows: insert overwrites any row with a clashing key, and get returns the
 * row for a bot_id or null.
 */
package app.chat

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cyvirel.fantasy_base.dao.msg.MsgModel

@Dao
interface MsgDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(msg: MsgModel)
    @Query("SELECT * FROM MsgModel WHERE bot_id = :botId")
    fun get(botId: String): MsgModel?
}
