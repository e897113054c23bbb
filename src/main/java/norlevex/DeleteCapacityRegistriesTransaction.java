/*
 * Deletes capacity registry rows for one epoch value inside a transaction, borrowing the DAO's
 * shared delete statement and always handing it back.
 */
package norlevex;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteCapacityRegistriesTransaction implements Callable {
    public final CapacityRegistryDao dao;
    public final long epoch;
    public DeleteCapacityRegistriesTransaction(CapacityRegistryDao dao, long epoch) {
        this.dao = dao;
        this.epoch = epoch;
    }
    @Override
    public Object call() {
        final SupportSQLiteStatement stmt = this.dao.deleteByEpochDayStatement.acquire();
        // The epoch fills the statement's only placeholder, position 1, before the transaction
        // opens.
        stmt.bindLong(1, this.epoch);
        // The outer finally releases the statement even when the delete or the commit throws, so
        // the shared statement is never left acquired.
        try {
            this.dao.database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                // Without this mark, endTransaction would roll the delete back.
                this.dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.dao.database.endTransaction();
            }
        } finally {
            this.dao.deleteByEpochDayStatement.release(stmt);
        }
    }
}
