package norlevex;

import androidx.room.SharedSQLiteStatement;

import io.prirotec.sdk.samsung.data.database.RookRegistryDatabase_Impl;

public final class DeleteOldSyncRegistriesStatement extends SharedSQLiteStatement {
    public DeleteOldSyncRegistriesStatement(RookRegistryDatabase_Impl rookRegistryDatabase_Impl) {
        super(rookRegistryDatabase_Impl);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM tb_sync_registries WHERE date < ?";
    }
}
