/*
 * Gives access to the tb_sync_registries table. It builds the insert adapter and the shared delete
 * statements on one database, and it answers lookups by data type and date through Room's
 * coroutine executor.
 */
package norlevex;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import io.prirotec.sdk.samsung.data.database.RookRegistryDatabase_Impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RegistryDao implements DailySyncRegistryDao {
    public RegistryDao(RookRegistryDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new SyncRegistryInsertAdapter(database);
        this.deleteByTimestampStatement = new DeleteOldSyncRegistriesStatement(database);
        this.deleteAllStatement = new SyncRegistriesDeleteStatement(database);
    }

    public final RookRegistryDatabase_Impl database;
    public final SyncRegistryInsertAdapter insertAdapter;
    public final DeleteOldSyncRegistriesStatement deleteByTimestampStatement;
    public final SyncRegistriesDeleteStatement deleteAllStatement;
    
    /**
     * Binds type at position 1 and date at position 2, then suspends until
     * RegistryByTypeAndDateQuery returns the entity or null.
     */
    public Object findByTypeAndDate(String type, long date, Continuation<? super RegistryEntity> completion) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_sync_registries WHERE data_type = ? AND date = ? LIMIT 1", 2);
        
        int inc;
        inc = 1;
        
        // The post-increment keeps the bind positions in the same order as the placeholders in the
        // SQL.
        statement.bindString(inc++, type);
        statement.bindLong(inc++, date);
        
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        
        // Passing false runs the query outside a transaction; the cancellation signal lets
        // coroutine cancellation abort the running query.
        return CoroutinesRoom.execute(database, false, cancellationSignal, new RegistryByTypeAndDateQuery(this, statement, cancellationSignal), completion);
    }

    public Object insert(RegistryEntity registry, Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(database, true, new InsertEntityTransaction(this, registry), completion);
    }

    public Object deleteBefore(long date, Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(database, true, new DeleteByLongKeyTransaction(this, date), completion);
    }

    public Object deleteAll(Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(database, true, new DeleteAllTransaction(this), completion);
    }
}
