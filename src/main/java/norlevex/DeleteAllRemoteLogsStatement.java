/*
 * Provides shared SQL that removes every row from tb_remote_logs; it has no placeholders, so
 * callers run it right after acquiring it.
 */
package norlevex;

import androidx.room.SharedSQLiteStatement;

import io.prirotec.sdk.samsung.data.database.RookRegistryDatabase_Impl;

public final class DeleteAllRemoteLogsStatement extends SharedSQLiteStatement {
    public DeleteAllRemoteLogsStatement(RookRegistryDatabase_Impl database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "DELETE FROM tb_remote_logs";
        return query;
    }
}
