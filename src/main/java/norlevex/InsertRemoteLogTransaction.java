/*
 * Inserts one RemoteLogEntry through the DAO's insertion adapter inside a transaction, then
 * returns Unit.
 */
package norlevex;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertRemoteLogTransaction implements Callable<Unit> {
    public final RemoteLogDaoImpl dao;

    public final RemoteLogEntry entity;

    public InsertRemoteLogTransaction(RemoteLogDaoImpl dao, RemoteLogEntry entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Unit call() {
        dao.database.beginTransaction();
        try {
            dao.insertionAdapter.insert(entity);
            // The transaction commits only when the insert returns; an exception skips this line,
            // and endTransaction rolls the insert back.
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
