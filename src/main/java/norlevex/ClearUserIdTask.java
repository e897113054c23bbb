/*
 * Deletes the USER_ID entry through the deleteStatement of StringPreferenceDaoImpl inside a transaction and
 * returns Unit.
 */
package norlevex;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ClearUserIdTask implements Callable {
    public final StringPreferenceDaoImpl dao;

    public ClearUserIdTask(StringPreferenceDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement acquire = this.dao.deleteStatement.acquire();
        // The single parameter is bound to the fixed key USER_ID, so only rows with that
        // identifier are targeted.
        acquire.bindString(1, "USER_ID");
        // The outer try/finally returns the acquired statement on both success and failure, after
        // the inner finally has ended the transaction.
        try {
            this.dao.database.beginTransaction();
            try {
                // Deleting zero rows is not an error, so the transaction still commits when no
                // USER_ID row exists.
                acquire.executeUpdateDelete();
                this.dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.dao.database.endTransaction();
            }
        } finally {
            this.dao.deleteStatement.release(acquire);
        }
    }
}
