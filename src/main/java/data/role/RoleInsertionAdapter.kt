/*
 * Fills the twenty placeholders of an INSERT OR REPLACE statement from a RoleBean for Room's
 * insertion path. Integer fields are widened to long and booleans are stored as 1 or 0. The
 * keyword and card lists are serialized to JSON with a new Moshi instance each time. The scenario
 * list reuses the adapter held by the DAO's ScenarioListConverter, so the DAO passed in supplies
 * that converter.
 */
package data.role

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.json.MoshiFactory
import com.cyvirel.fantasy_base.bean.NewCard
import com.cyvirel.fantasy_base.bean.RoleBean
import com.cyvirel.fantasy_base.dao.role.RoleDatabase_Impl

class RoleInsertionAdapter(
    __dao: RoleDao_Impl,
    database: RoleDatabase_Impl
) : EntityInsertionAdapter<RoleBean>(database) {
    val __roleDao: RoleDao_Impl = __dao

    /**
     * The column order here fixes the 1-based bind indexes below. Position 2 `name` is filled from
     * nickName and position 9 `search_tag` from keywords, so adding or moving a column means
     * changing both this list and bind.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `RoleBean` (`id`,`name`,`avatar`,`gender`,`nsfw`,`public`,`category`,`introduction`," +
                "`search_tag`,`description`,`scenario`,`first_message`,`chat_example`,`card_list`,`create_id`,`bot_id`," +
                "`status`,`scenario_list`,`statusReply`,`create_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: RoleBean) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.nickName)
        statement.bindString(3, entity.avatar)
        statement.bindLong(4, entity.gender.toLong())
        // Boolean columns store 1 for true and 0 for false.
        statement.bindLong(5, if (entity.nsfw) 1 else 0)
        statement.bindLong(6, if (entity.public) 1 else 0)
        statement.bindLong(7, entity.category.toLong())
        statement.bindString(8, entity.introduction)
        // JSON columns fall back to an empty string when serialization fails
        statement.bindString(
            9,
            runCatching {
                MoshiFactory.createMoshi()
                    .adapter<List<String>>(WildcardStringListType().type)
                    .toJson(entity.keywords)
            }.getOrDefault("")
        )
        statement.bindString(10, entity.description)
        statement.bindString(11, entity.scenario)
        statement.bindString(12, entity.firstMessage)
        statement.bindString(13, entity.chatExample)
        // The card list is written with the NewCardListType token and stored as JSON text in
        // `card_list`.
        statement.bindString(
            14,
            runCatching {
                MoshiFactory.createMoshi()
                    .adapter<List<NewCard>>(NewCardListType().type)
                    .toJson(entity.cards)
            }.getOrDefault("")
        )
        statement.bindLong(15, entity.createId.toLong())
        statement.bindLong(16, entity.botId.toLong())
        statement.bindLong(17, entity.status.toLong())
        // This column is serialized without runCatching, so an exception thrown by the adapter
        // propagates out of bind.
        statement.bindString(18, __roleDao.scenarioConverter.adapter.toJson(entity.scenarioList))
        statement.bindString(19, entity.statusReply)
        // createTime is bound as a long, and getAll sorts on this column.
        statement.bindLong(20, entity.createTime)
    }
}
