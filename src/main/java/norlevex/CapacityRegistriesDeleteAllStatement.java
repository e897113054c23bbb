/*
 * Shared Room statement that removes every row from tb_capacity_sync_registries. It has no
 * parameters, so it runs without binding anything.
 */
package norlevex;

import androidx.room.SharedSQLiteStatement;

import io.prirotec.sdk.samsung.data.database.RookRegistryDatabase_Impl;

public final class CapacityRegistriesDeleteAllStatement extends SharedSQLiteStatement {
    public CapacityRegistriesDeleteAllStatement(RookRegistryDatabase_Impl rookRegistryDatabase_Impl) {
        super(rookRegistryDatabase_Impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM tb_capacity_sync_registries";
    }
}
