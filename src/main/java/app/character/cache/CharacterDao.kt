/*
 * Room queries over the Profile table, all looked up by cache_id. Both finds run one-shot, while
 * observeByCacheId keeps emitting. It emits null while no row matches.
 */
package app.character.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cyvirel.fantasy_base.dao.character.CharacterProfile
import kotlinx.coroutines.flow.Flow

@Dao
interface CharacterDao {
    /**
     * A conflicting row is replaced rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(data: CharacterProfile)


    @Query("select * from Profile where cache_id=:id")
    suspend fun findByCacheId(id: String): CharacterProfile?

    @Query("select * from Profile where cache_id=:id")
    fun observeByCacheId(id: String): Flow<CharacterProfile?>


    @Query("select count(id) from Profile where cache_id=:id")
    fun countByCacheId(id: String): Int

}
