/*
 * Room insert adapter that writes RegistryEntity objects into tb_sync_registries as id, data_type
 * and date.
 */
package norlevex;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.prirotec.sdk.samsung.data.database.RookRegistryDatabase_Impl;

public final class SyncRegistryInsertAdapter extends EntityInsertionAdapter {
    public SyncRegistryInsertAdapter(RookRegistryDatabase_Impl rookRegistryDatabase_Impl) {
        super(rookRegistryDatabase_Impl);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        RegistryEntity registryEntity = (RegistryEntity) obj;
        supportSQLiteStatement.bindLong(1, registryEntity.id);
        supportSQLiteStatement.bindString(2, registryEntity.dataType);
        supportSQLiteStatement.bindLong(3, registryEntity.date);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the table can assign the id. OR IGNORE
        // silently skips a row that would break a table constraint, so the old row is kept rather
        // than replaced.
        return "INSERT OR IGNORE INTO `tb_sync_registries` (`id`,`data_type`,`date`) VALUES (nullif(?, 0),?,?)";
    }
}
