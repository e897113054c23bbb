/*
 * Empties tb_sync_registries through the DAO's shared delete-all statement inside a transaction,
 * always releasing the statement, and returns Unit.
 */
package norlevex;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteAllTransaction implements Callable {
    public final RegistryDao dao;
    public DeleteAllTransaction(RegistryDao dao) {
        this.dao = dao;
    }
    @Override
    public Object call() {
        final SupportSQLiteStatement stmt = this.dao.deleteAllStatement.acquire();
        try {
            this.dao.database.beginTransaction();
            try {
                // Nothing is bound, because the delete-all SQL has no placeholders.
                stmt.executeUpdateDelete();
                this.dao.database.setTransactionSuccessful();
                // Success is set before endTransaction runs, so the delete commits.
                return Unit.INSTANCE;
            } finally {
                this.dao.database.endTransaction();
            }
        } finally {
            this.dao.deleteAllStatement.release(stmt);
        }
    }
}
