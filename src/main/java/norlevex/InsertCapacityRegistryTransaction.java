/*
 * Inserts one SyncRecordEntity row through CapacityRegistryDao's insert adapter inside a database transaction and
 * returns Unit.
 */
package norlevex;


import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertCapacityRegistryTransaction implements Callable {
    public final SyncRecordEntity registry;
    public final CapacityRegistryDao dao;

    public InsertCapacityRegistryTransaction(CapacityRegistryDao dao, SyncRecordEntity registry) {
        this.dao = dao;
        this.registry = registry;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        // The transaction is marked successful only after insert returns. If insert throws, the
        // mark is skipped, and endTransaction in finally rolls back the insert while the exception
        // propagates.
        try {
            this.dao.insertAdapter.insert(this.registry);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
