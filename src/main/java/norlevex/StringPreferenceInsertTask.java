/*
 * Inserts one StringPreferenceDbModel through the insert adapter of StringPreferenceDaoImpl, inside a
 * transaction on its database, and returns Unit.
 */
package norlevex;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class StringPreferenceInsertTask implements Callable {
    public final StringPreferenceDbModel $preference;
    public final StringPreferenceDaoImpl this$0;

    public StringPreferenceInsertTask(StringPreferenceDaoImpl dao, StringPreferenceDbModel stringPreferenceDbModel) {
        this.this$0 = dao;
        this.$preference = stringPreferenceDbModel;
    }

    @Override
    public final Object call() {
        ((RoomDatabase) this.this$0.database).beginTransaction();
        // The transaction is marked successful only after insert returns. If insert throws,
        // endTransaction in finally ends the transaction without committing and the exception
        // propagates to the caller.
        try {
            ((EntityInsertionAdapter) this.this$0.insertAdapter).insert(this.$preference);
            ((RoomDatabase) this.this$0.database).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            ((RoomDatabase) this.this$0.database).endTransaction();
        }
    }
}
