/*
 * Upgrades an existing role table by adding a non-null scenario_list text column.
 */
package com.cyvirel.fantasy_base.dao.role

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ScenarioMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The DEFAULT is required so that rows already present get '[]' and satisfy NOT NULL.
        database.execSQL("ALTER TABLE RoleBean ADD COLUMN scenario_list TEXT NOT NULL DEFAULT '[]'")
    }
}
