/*
 * Room insert adapter serving two tables, selected by the kind value given at construction. Kind 0
 * writes MsgModel rows (bot id, mode), and any other kind writes CacheMessage rows from
 * LocaleMessage objects. createQuery and bind switch on the same value, so the placeholder count
 * in the SQL always matches the indexes that bind fills. Both statements use INSERT OR REPLACE, so
 * a row that conflicts with an existing one replaces it instead of failing the insert.
 */
package app.chat;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyvirel.fantasy_base.dao.msg.LocaleMessage;
import com.cyvirel.fantasy_base.dao.msg.MsgModel;

public final class MsgEntityInserter extends EntityInsertionAdapter {
    /**
     * Fixed for the adapter's lifetime; 0 means MsgModel and every other value means
     * LocaleMessage.
     */
    public final int kind;

    public MsgEntityInserter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        switch (this.kind) {
            case 0:
                MsgModel msgModel = (MsgModel) obj;
                supportSQLiteStatement.bindString(1, msgModel.getBotId());
                supportSQLiteStatement.bindLong(2, (long) msgModel.getMode());
                return;
            default:
                LocaleMessage localeMessage = (LocaleMessage) obj;
                supportSQLiteStatement.bindLong(1, (long) localeMessage.getId());
                supportSQLiteStatement.bindLong(2, (long) localeMessage.getCardId());
                supportSQLiteStatement.bindLong(3, (long) localeMessage.getBotId());
                supportSQLiteStatement.bindString(4, localeMessage.getQuestion());
                supportSQLiteStatement.bindString(5, localeMessage.getReply());
                supportSQLiteStatement.bindLong(6, (long) localeMessage.getType());
                // SQLite has no boolean type, so unlock is stored as 1 for true and 0 for false.
                supportSQLiteStatement.bindLong(7, localeMessage.getUnlock() ? 1 : 0);
                supportSQLiteStatement.bindLong(8, (long) localeMessage.getPoint());
                supportSQLiteStatement.bindLong(9, (long) localeMessage.getIntimacy());
                supportSQLiteStatement.bindLong(10, (long) localeMessage.getSurplus());
                supportSQLiteStatement.bindLong(11, (long) localeMessage.getScenarioId());
                return;
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `MsgModel` (`bot_id`,`mode`) VALUES (?,?)";
            default:
                return "INSERT OR REPLACE INTO `CacheMessage` (`id`,`card_id`,`bot_id`,`question`,`reply`,`type`,`unlock`,`point`,`intimacy_value`,`surplus`,`scenario_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
        }
    }
}
