/*
 * Inserts one authorization entity through the DAO's authorization adapter inside a transaction,
 * then returns Unit for Kotlin callers.
 */
package norlevex;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertAuthorizationTransaction implements Callable {
    public final AuthorizationDaoImpl dao;
    public final AuthorizationDbModel entity;

    public InsertAuthorizationTransaction(AuthorizationDaoImpl dao, AuthorizationDbModel entity) {
        this.dao = dao;
        this.entity = entity;
    }
    @Override
    public Object call() {
        dao.database.beginTransaction();
        try {
            dao.authorizationAdapter.insert(entity);
            // This is reached only if the insert returned normally; an exception skips it, and
            // endTransaction then rolls back.
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
