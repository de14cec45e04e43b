/*
 * Room DAO over the Profile table of CharacterDatabase, written out in the form Room generates:
 * inserts go through CharacterProfileInsertAdapter in a transaction, reads map every column of a
 * row by name back into a CharacterProfile (card_list through Converters), and observeByCacheId
 * reruns its query whenever the Profile table changes.
 */
package app.character.cache

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.cyvirel.fantasy_base.dao.character.CharacterDatabase_Impl
import com.cyvirel.fantasy_base.dao.character.CharacterProfile
import converter.Converters
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The three reads share one query, rows whose cache_id equals the given id, with the id bound at
 * index 1. insert and findByCacheId suspend and run through CoroutinesRoom, while countByCacheId
 * blocks the calling thread. findByCacheId and observeByCacheId both pass their cursor to
 * readFirst, so when several rows share a cache_id only the first row the query returns becomes a
 * profile. Each pooled statement and each cursor is released or closed in a finally block, so a
 * failed read still hands it back.
 */
class CharacterDaoImpl(val database: CharacterDatabase_Impl) : CharacterDao {

    /**
     * Built once and reused by every insert call.
     */
    private val insertionAdapter = CharacterProfileInsertAdapter(this, database)

    private val converters = Converters()

    override suspend fun insert(data: CharacterProfile) {
        // true makes Room run the block as transaction work. The explicit begin and end make the
        // write all or nothing: if insert throws, setTransactionSuccessful is skipped and
        // endTransaction rolls the write back.
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertionAdapter.insert(data)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override suspend fun findByCacheId(id: String): CharacterProfile? {
        // acquire takes a statement from Room's pool, sized for 1 bound argument.
        val statement = RoomSQLiteQuery.acquire("select * from Profile where cache_id=?", 1)
        statement.bindString(1, id)
        // false means the read runs outside a transaction, and the cancellation signal lets a
        // cancelled coroutine stop the running query.
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), Callable {
            try {
                readFirst(query(database, statement, false, null))
            } finally {
                // Released in finally, so the statement returns to the pool even when the column
                // mapping throws.
                statement.release()
            }
        })
    }

    override fun observeByCacheId(id: String): Flow<CharacterProfile?> {
        // Shared by every emission of the flow, so it is not released after a run.
        val statement = RoomSQLiteQuery.acquire("select * from Profile where cache_id=?", 1)
        statement.bindString(1, id)
        // Room watches the Profile table and reruns this block on each change to it, emitting null
        // while no row has the id.
        return CoroutinesRoom.createFlow(database, false, arrayOf("Profile"), Callable {
            readFirst(query(database, statement, false, null))
        })
    }

    override fun countByCacheId(id: String): Int {
        val statement = RoomSQLiteQuery.acquire("select count(id) from Profile where cache_id=?", 1)
        statement.bindString(1, id)
        // Room throws here if this blocking read is made inside a transaction opened by a
        // suspending call.
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            // count(id) yields one row, so two rows with the id give 2. The 0 covers a cursor with
            // no row.
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Maps the first row of the cursor, or gives null when it has none; closes the cursor.
     */
    private fun readFirst(cursor: Cursor): CharacterProfile? {
        try {
            if (!cursor.moveToFirst()) return null
            // Columns are looked up by name, so the table's column order does not matter, and a
            // missing column throws instead of reading the wrong one.
            fun column(name: String) = getColumnIndexOrThrow(cursor, name)
            // Arguments follow the constructor's order. can_get_image and chat_mode are stored as
            // integers, and any nonzero value, 2 as well as 1, becomes true.
            return CharacterProfile(
                cursor.getString(column("cache_id")),
                cursor.getString(column("avatar")),
                cursor.getInt(column("id")),
                cursor.getInt(column("intimacy_value")),
                cursor.getInt(column("can_get_image")) != 0,
                cursor.getString(column("scenario")),
                cursor.getString(column("name")),
                cursor.getInt(column("card_num")),
                cursor.getString(column("personality")),
                cursor.getInt(column("point")),
                cursor.getInt(column("gender")),
                cursor.getInt(column("is_collect")),
                cursor.getInt(column("collect_num")),
                cursor.getString(column("background_img")),
                cursor.getInt(column("chat_mode")) != 0,
                cursor.getString(column("chat_name")),
                cursor.getInt(column("chat_gender")),
                cursor.getString(column("chat_dec")),
                cursor.getString(column("user_name")),
                cursor.getInt(column("user_id")),
                cursor.getString(column("tag_list")),
                converters.toCardList(cursor.getString(column("card_list"))),
            )
        } finally {
            // Also runs on the early null return, so the cursor is closed on every path.
            cursor.close()
        }
    }
}
