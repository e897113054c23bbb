/*
 * Deletes all rows through CapacityRegistryDao's deleteAllStatement inside a transaction and returns Unit.
 */
package norlevex;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteAllCapacityRegistriesTransaction implements Callable {
    public final CapacityRegistryDao dao;

    public DeleteAllCapacityRegistriesTransaction(CapacityRegistryDao dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        // The statement is acquired before the transaction begins and released in the outer
        // finally. It therefore goes back to the shared statement even if the delete or the
        // transaction fails.
        SupportSQLiteStatement acquire = this.dao.deleteAllStatement.acquire();
        try {
            this.dao.database.beginTransaction();
            try {
                // The transaction is marked successful only after the delete returns. A throwing
                // delete skips the mark, so the inner finally ends the transaction without
                // committing.
                acquire.executeUpdateDelete();
                this.dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.dao.database.endTransaction();
            }
        } finally {
            this.dao.deleteAllStatement.release(acquire);
        }
    }
}
