/*
 * Room insert adapter that writes SyncRecordEntity objects into tb_capacity_sync_registries, binding one
 * parameter per column in the order listed in createQuery.
 */
package norlevex;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.prirotec.sdk.samsung.data.database.RookRegistryDatabase_Impl;

public final class CapacityRegistryInsertAdapter extends EntityInsertionAdapter {
    public CapacityRegistryInsertAdapter(RookRegistryDatabase_Impl rookRegistryDatabase_Impl) {
        super(rookRegistryDatabase_Impl);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        SyncRecordEntity registry = (SyncRecordEntity) obj;
        supportSQLiteStatement.bindLong(1, registry.id);
        supportSQLiteStatement.bindString(2, registry.dataType);
        supportSQLiteStatement.bindLong(3, registry.date);
        supportSQLiteStatement.bindLong(4, registry.lastTry);
        // A null lastHash is bound as SQL NULL, which matches the nullable last_hash column. Every
        // other field is always bound as a value.
        Integer num = registry.lastHash;
        if (num == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindLong(5, num.intValue());
        }
        supportSQLiteStatement.bindLong(6, registry.capacity);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so the autoincrement key assigns a new id. With
        // OR REPLACE and the unique index on data_type and date_epoch_day, a second row for the
        // same type and day replaces the first one.
        return "INSERT OR REPLACE INTO `tb_capacity_sync_registries` (`id`,`data_type`,`date_epoch_day`,`last_try_millis`,`last_hash`,`capacity`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }
}
