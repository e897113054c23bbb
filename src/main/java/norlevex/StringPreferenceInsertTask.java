/*
 * Inserts one StringPreferenceDbModel through the insert adapter of StringPreferenceDaoImpl, inside a
 * transaction on its database, and returns Unit.
 */
package norlevex;


import java.util.concurrent.Callable;

import kotlin.Unit;

public final class StringPreferenceInsertTask implements Callable {
    public final StringPreferenceDbModel preference;
    public final StringPreferenceDaoImpl dao;

    public StringPreferenceInsertTask(StringPreferenceDaoImpl dao, StringPreferenceDbModel stringPreferenceDbModel) {
        this.dao = dao;
        this.preference = stringPreferenceDbModel;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        // The transaction is marked successful only after insert returns. If insert throws,
        // endTransaction in finally ends the transaction without committing and the exception
        // propagates to the caller.
        try {
            this.dao.insertAdapter.insert(this.preference);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
