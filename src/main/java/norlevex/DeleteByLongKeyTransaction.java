/*
 * Deletes registry rows keyed by one long timestamp inside a transaction, using the DAO's shared
 * timestamp statement and releasing it afterward.
 */
package norlevex;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteByLongKeyTransaction implements Callable {
    public final RegistryDao dao;

    public final long timestamp;

    public DeleteByLongKeyTransaction(RegistryDao dao, long timestamp) {
        this.dao = dao;
        this.timestamp = timestamp;
    }
    @Override
    public Object call() {
        final SupportSQLiteStatement stmt = dao.deleteByTimestampStatement.acquire();
        // The timestamp is bound at position 1, the statement's first placeholder, before any
        // transaction starts.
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
            // Released in the outer finally, so a failed delete still returns the statement for
            // reuse.
            dao.deleteByTimestampStatement.release(stmt);
        }
    }
}
