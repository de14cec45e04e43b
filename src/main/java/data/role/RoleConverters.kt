/*
 * Room type converters that turn JSON text columns back into lists of cards or strings with Moshi,
 * building a fresh Moshi instance on every call.
 */
package data.role

import androidx.room.TypeConverter
import app.json.MoshiFactory
import app.json.TypeReference
import com.cyvirel.fantasy_base.bean.NewCard

object RoleConverters {
    @JvmStatic
    @TypeConverter
    fun toCardList(str: String): List<NewCard> {
        // Malformed JSON throws inside runCatching and a literal JSON null parses to null; both
        // cases fall through to an empty ArrayList instead of failing the query.
        return runCatching {
            MoshiFactory.createMoshi()
                .adapter<List<NewCard>>(object : TypeReference<List<NewCard>>() {}.type)
                .fromJson(str)
        }.getOrNull() ?: ArrayList()
    }

    @JvmStatic
    @TypeConverter
    fun toStringList(str: String): List<String> {
        return runCatching {
            MoshiFactory.createMoshi()
                .adapter<List<String>>(StringListType().type)
                .fromJson(str)
        }.getOrNull() ?: ArrayList()
    }
}
