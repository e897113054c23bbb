/*
 * Inserts one registry entity through the DAO's insert adapter inside a database transaction, then
 * returns Unit for Kotlin callers.
 */
package norlevex;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertEntityTransaction implements Callable {
    public final RegistryDao dao;
    public final RegistryEntity entity;

    public InsertEntityTransaction(RegistryDao dao, RegistryEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }
    @Override
    public Object call() {
        dao.database.beginTransaction();
        try {
            dao.insertAdapter.insert(entity);
            // Success is marked only after the insert returns; if the insert throws,
            // endTransaction rolls it back.
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
