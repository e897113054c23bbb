/*
 * Inserts one SyncRecordEntity row through CapacityRegistryDao's insert adapter inside a database transaction and
 * returns Unit.
 */
package norlevex;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertCapacityRegistryTransaction implements Callable {
    public final SyncRecordEntity $registry;
    public final CapacityRegistryDao this$0;

    public InsertCapacityRegistryTransaction(CapacityRegistryDao dao, SyncRecordEntity registry) {
        this.this$0 = dao;
        this.$registry = registry;
    }

    @Override
    public final Object call() {
        ((RoomDatabase) this.this$0.database).beginTransaction();
        // The transaction is marked successful only after insert returns. If insert throws, the
        // mark is skipped, and endTransaction in finally rolls back the insert while the exception
        // propagates.
        try {
            ((EntityInsertionAdapter) this.this$0.insertAdapter).insert(this.$registry);
            ((RoomDatabase) this.this$0.database).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            ((RoomDatabase) this.this$0.database).endTransaction();
        }
    }
}
