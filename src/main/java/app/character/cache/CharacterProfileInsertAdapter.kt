/*
 * Writes a CharacterProfile into the Profile table as a single insert-or-replace row. Each of the
 * 22 positional placeholders in createQuery is filled by bind in the same order as the column
 * list, so adding, removing or reordering a column must change both places together.
 */
package app.character.cache

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.converter.CardListTypeToken
import app.json.MoshiFactory
import com.cyvirel.fantasy_base.bean.CardItem
import com.cyvirel.fantasy_base.dao.character.CharacterDatabase_Impl
import com.cyvirel.fantasy_base.dao.character.CharacterProfile

class CharacterProfileInsertAdapter(
    private val dao: CharacterDaoImpl,
    database_Impl: CharacterDatabase_Impl
) : EntityInsertionAdapter<CharacterProfile>(database_Impl) {

    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `Profile` (`cache_id`,`avatar`,`id`,`intimacy_value`,`can_get_image`,`scenario`,`name`,`card_num`,`personality`,`point`,`gender`,`is_collect`,`collect_num`,`background_img`,`chat_mode`,`chat_name`,`chat_gender`,`chat_dec`,`user_name`,`user_id`,`tag_list`,`card_list`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Booleans are stored as 1 or 0 and integer fields are widened to Long, because SQLite binding
     * offers only long and string slots here.
     */
    override fun bind(statement: SupportSQLiteStatement, value: CharacterProfile) {
        statement.bindString(1, value.cacheId)
        statement.bindString(2, value.avatar)
        statement.bindLong(3, value.id.toLong())
        statement.bindLong(4, value.intimacyValue.toLong())
        // canGetImage true binds 1, false binds 0.
        val canGetImage = if (value.canGetImage) 1L else 0L
        statement.bindLong(5, canGetImage)
        statement.bindString(6, value.scenario)
        statement.bindString(7, value.name)
        statement.bindLong(8, value.cardNum.toLong())
        statement.bindString(9, value.personality)
        statement.bindLong(10, value.point.toLong())
        statement.bindLong(11, value.gender.toLong())
        statement.bindLong(12, value.isCollect.toLong())
        statement.bindLong(13, value.collectNum.toLong())
        statement.bindString(14, value.background)
        // chatMode follows the same 1/0 encoding as column 5.
        val hasChatMode = if (value.hasChatMode) 1L else 0L
        statement.bindLong(15, hasChatMode)
        statement.bindString(16, value.chatName)
        statement.bindLong(17, value.chatGender.toLong())
        statement.bindString(18, value.chatDec)
        statement.bindString(19, value.userName)
        statement.bindLong(20, value.userId.toLong())
        statement.bindString(21, value.roleTag)
        // Card list is stored as JSON; an empty string is written when serialization fails
        val cardListJson = runCatching {
            MoshiFactory.createMoshi()
                .adapter<List<CardItem>>(CardListTypeToken().type, emptySet(), null)
                .toJson(value.cards)
        }.getOrDefault("")
        statement.bindString(22, cardListJson)
    }
}
