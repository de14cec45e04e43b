/*
 * Converts JSON text to a list of ScenarioItem using one Moshi adapter built when the converter is
 * created. The same adapter is used by RoleInsertionAdapter to write that list.
 */
package data.role

import androidx.room.TypeConverter
import com.cyvirel.fantasy_base.bean.ScenarioItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ScenarioListConverter {
    val adapter: JsonAdapter<List<ScenarioItem>> = Moshi.Builder().build().adapter(
        Types.newParameterizedType(List::class.java, ScenarioItem::class.java)
    )

    @TypeConverter
    fun toScenarioList(value: String): List<ScenarioItem> {
        // A literal JSON null yields an empty list, while malformed JSON throws out of this
        // method.
        return adapter.fromJson(value) ?: emptyList()
    }
}
