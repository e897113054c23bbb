/*
 * Deletes all rows through CapacityRegistryDao's deleteAllStatement inside a transaction and returns Unit.
 */
package norlevex;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteAllCapacityRegistriesTransaction implements Callable {
    public final CapacityRegistryDao this$0;

    public DeleteAllCapacityRegistriesTransaction(CapacityRegistryDao dao) {
        this.this$0 = dao;
    }

    @Override
    public final Object call() {
        Unit unit;
        SharedSQLiteStatement sharedSQLiteStatement = (SharedSQLiteStatement) this.this$0.deleteAllStatement;
        // The statement is acquired before the transaction begins and released in the outer
        // finally. It therefore goes back to the shared statement even if the delete or the
        // transaction fails.
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        try {
            ((RoomDatabase) this.this$0.database).beginTransaction();
            try {
                // The transaction is marked successful only after the delete returns. A throwing
                // delete skips the mark, so the inner finally ends the transaction without
                // committing.
                acquire.executeUpdateDelete();
                ((RoomDatabase) this.this$0.database).setTransactionSuccessful();
                unit = Unit.INSTANCE;
            } finally {
                ((RoomDatabase) this.this$0.database).endTransaction();
            }
            return unit;
        } finally {
            ((SharedSQLiteStatement) this.this$0.deleteAllStatement).release(acquire);
        }
    }
}
