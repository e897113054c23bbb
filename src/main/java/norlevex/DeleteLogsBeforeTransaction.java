/*
 * Runs the DAO's delete statement with a timestamp argument inside a transaction, returns Unit,
 * and always releases the statement it borrowed.
 */
package norlevex;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteLogsBeforeTransaction implements Callable {
    public final RemoteLogDaoImpl dao;

    public final long timestamp;

    public DeleteLogsBeforeTransaction(RemoteLogDaoImpl dao, long timestamp) {
        this.dao = dao;
        this.timestamp = timestamp;
    }

    @Override
    public Object call() {
        final SupportSQLiteStatement stmt = dao.deleteBeforeStatement.acquire();
        // The value is bound once, at the statement's first position, before the transaction
        // begins.
        stmt.bindLong(1, timestamp);
        try {
            dao.database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                dao.database.endTransaction();
            }
        } finally {
            // Released in the outer finally, so even a failed delete returns the shared statement.
            dao.deleteBeforeStatement.release(stmt);
        }
    }
}
