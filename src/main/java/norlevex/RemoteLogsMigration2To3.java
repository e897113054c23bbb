/*
 * Room migration from schema version 2 to 3. It creates tb_remote_logs keyed by timestamp_millis,
 * with required level and action text and optional columns for data type, data type timestamp,
 * origin and extra.
 */
package norlevex;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class RemoteLogsMigration2To3 extends Migration {
    public RemoteLogsMigration2To3() {
        super(2, 3);
    }

    @Override // androidx.room.migration.Migration
    public final void migrate(SupportSQLiteDatabase database) {
        // Because the millisecond timestamp is the primary key, two log rows in the same
        // millisecond conflict on insert.
        database.execSQL("CREATE TABLE IF NOT EXISTS `tb_remote_logs` (`timestamp_millis` INTEGER NOT NULL, `info_level` TEXT NOT NULL, `info_action` TEXT NOT NULL, `info_data_type` TEXT, `info_data_type_timestamp` TEXT, `info_origin` TEXT, `info_extra` TEXT, PRIMARY KEY(`timestamp_millis`))");
    }
}
