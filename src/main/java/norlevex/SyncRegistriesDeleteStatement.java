/*
 * Supplies reusable SQL that clears tb_sync_registries; RegistryDao holds it as its delete-all
 * statement.
 */
package norlevex;

import androidx.room.SharedSQLiteStatement;

import io.prirotec.sdk.samsung.data.database.RookRegistryDatabase_Impl;

public final class SyncRegistriesDeleteStatement extends SharedSQLiteStatement {
    public SyncRegistriesDeleteStatement(RookRegistryDatabase_Impl database) {
        super(database);
    }
    @Override
    public String createQuery() {
        // There is no WHERE clause and no placeholder, so every row is removed.
        return "DELETE FROM tb_sync_registries";
    }
}
