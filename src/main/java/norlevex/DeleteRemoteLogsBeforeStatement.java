/*
 * Provides shared SQL that removes remote logs whose timestamp_millis is at or before a cutoff
 * bound at position 1.
 */
package norlevex;

import androidx.room.SharedSQLiteStatement;

import io.prirotec.sdk.samsung.data.database.RookRegistryDatabase_Impl;

public final class DeleteRemoteLogsBeforeStatement extends SharedSQLiteStatement {
    public DeleteRemoteLogsBeforeStatement(RookRegistryDatabase_Impl database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // The comparison is inclusive: a cutoff of 1000 also deletes a row stamped exactly 1000.
        final String query = "DELETE FROM tb_remote_logs WHERE timestamp_millis <= ?";
        return query;
    }
}
