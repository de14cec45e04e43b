/*
 * Room access to search rows per owner_id: a Flow of one owner's rows with the newest update_time
 * first, inserts that replace on conflict, and removal of all that owner's rows.
 */
package search.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.cyvirel.fantasy_base.bean.SearchBean

import kotlinx.coroutines.flow.Flow

@Dao
interface SearchDao {

    @Query("select * from search where owner_id=:userId order by update_time DESC")
    fun observeByOwner(userId: Int): Flow<List<SearchBean>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(search: SearchBean)

    @Query("delete from search where owner_id = :userId")
    suspend fun deleteByOwner(userId: Int)

}
