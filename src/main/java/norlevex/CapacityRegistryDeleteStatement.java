/*
 * Shared Room statement that deletes capacity sync registries whose date_epoch_day is below the
 * bound parameter. Binding 100 removes days 99 and earlier and keeps day 100.
 */
package norlevex;

import androidx.room.SharedSQLiteStatement;

import io.prirotec.sdk.samsung.data.database.RookRegistryDatabase_Impl;

public final class CapacityRegistryDeleteStatement extends SharedSQLiteStatement {
    public CapacityRegistryDeleteStatement(RookRegistryDatabase_Impl rookRegistryDatabase_Impl) {
        super(rookRegistryDatabase_Impl);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM tb_capacity_sync_registries WHERE date_epoch_day < ?";
    }
}
