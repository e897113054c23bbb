/*
 * Deletes the USER_ID entry through the deleteStatement of StringPreferenceDaoImpl inside a transaction and
 * returns Unit.
 */
package norlevex;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ClearUserIdTask implements Callable {
    public final StringPreferenceDaoImpl this$0;

    public ClearUserIdTask(StringPreferenceDaoImpl dao) {
        this.this$0 = dao;
    }

    @Override
    public final Object call() {
        Unit unit;
        SharedSQLiteStatement sharedSQLiteStatement = (SharedSQLiteStatement) this.this$0.deleteStatement;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        // The single parameter is bound to the fixed key USER_ID, so only rows with that
        // identifier are targeted.
        acquire.bindString(1, "USER_ID");
        // The outer try/finally returns the acquired statement on both success and failure, after
        // the inner finally has ended the transaction.
        try {
            ((RoomDatabase) this.this$0.database).beginTransaction();
            try {
                // Deleting zero rows is not an error, so the transaction still commits when no
                // USER_ID row exists.
                acquire.executeUpdateDelete();
                ((RoomDatabase) this.this$0.database).setTransactionSuccessful();
                unit = Unit.INSTANCE;
            } finally {
                ((RoomDatabase) this.this$0.database).endTransaction();
            }
            return unit;
        } finally {
            ((SharedSQLiteStatement) this.this$0.deleteStatement).release(acquire);
        }
    }
}
