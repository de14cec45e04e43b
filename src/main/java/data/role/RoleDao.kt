/*
 * Room data-access interface for role rows keyed by id. Inserting a role whose id already exists
 * replaces that row. getAll is a blocking call that returns the newest rows first by create_time.
 * findById suspends and returns null when no row matches. observeById emits again whenever the
 * RoleBean table changes.
 */
package data.role

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cyvirel.fantasy_base.bean.RoleBean
import kotlinx.coroutines.flow.Flow

@Dao
interface RoleDao {

    @Query("select * from RoleBean order by create_time DESC")
    fun getAll(): ArrayList<RoleBean>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(roleBean: RoleBean)

    @Query("delete from RoleBean where id=:id")
    suspend fun deleteById(id: Int)

    @Query("select * from RoleBean where id=:id")
    suspend fun findById(id: Int): RoleBean?

    @Query("select * from RoleBean where id=:id")
    fun observeById(id: Int): Flow<RoleBean?>
}
