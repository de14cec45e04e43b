/*
 * Room type converters of the character profile cache: the card list is stored as its JSON text.
 * Text that cannot be read back gives an empty list; a list that cannot be written gives "".
 */
package converter

import androidx.room.TypeConverter
import app.converter.CardListTypeToken
import app.json.MoshiFactory
import com.cyvirel.fantasy_base.bean.CardItem

class Converters {

    @TypeConverter
    fun toCardList(value: String): List<CardItem> =
        runCatching {
            MoshiFactory.createMoshi().adapter<List<CardItem>>(CardListTypeToken().type).fromJson(value)
        }.getOrNull() ?: emptyList()

    @TypeConverter
    fun fromCardList(cards: List<CardItem>): String =
        runCatching {
            MoshiFactory.createMoshi().adapter<List<CardItem>>(CardListTypeToken().type).toJson(cards)
        }.getOrDefault("")
}
