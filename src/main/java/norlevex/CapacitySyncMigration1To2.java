/*
 * Room migration from schema version 1 to 2. It adds tb_capacity_sync_registries with an
 * autoincrement id and a unique index on data_type together with date_epoch_day.
 */
package norlevex;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class CapacitySyncMigration1To2 extends Migration {
    public CapacitySyncMigration1To2() {
        super(1, 2);
    }

    @Override // androidx.room.migration.Migration
    public final void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `tb_capacity_sync_registries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data_type` TEXT NOT NULL, `date_epoch_day` INTEGER NOT NULL, `last_try_millis` INTEGER NOT NULL, `last_hash` INTEGER, `capacity` INTEGER NOT NULL)");
        // The unique index allows only one row per data type and day. IF NOT EXISTS makes both
        // statements harmless if the table or the index is already there.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_capacity_sync_registries_data_type_date_epoch_day` ON `tb_capacity_sync_registries` (`data_type`, `date_epoch_day`)");
    }
}
