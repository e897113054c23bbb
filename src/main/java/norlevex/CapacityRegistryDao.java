/*
 * Gives access to the tb_capacity_sync_registries table. It creates the insert adapter and the
 * shared delete statements on one database, and it looks up a row by data type and epoch day
 * through Room's coroutine executor.
 */
package norlevex;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import io.prirotec.sdk.samsung.data.database.RookRegistryDatabase_Impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CapacityRegistryDao implements CapacitySyncRegistryDao {
    public CapacityRegistryDao(RookRegistryDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new CapacityRegistryInsertAdapter(database);
        this.deleteByEpochDayStatement = new CapacityRegistryDeleteStatement(database);
        this.deleteAllStatement = new CapacityRegistriesDeleteAllStatement(database);
    }

    public final RookRegistryDatabase_Impl database;
    public final CapacityRegistryInsertAdapter insertAdapter;
    public final CapacityRegistryDeleteStatement deleteByEpochDayStatement;
    public final CapacityRegistriesDeleteAllStatement deleteAllStatement;
    
    /**
     * epochDay is compared with date_epoch_day, so it must use the same unit the rows were stored
     * with; the row itself is read by CapacityRegistryByTypeAndEpochDayQuery.
     */
    public Object findCapacityByTypeAndEpochDay(String type, long epochDay, Continuation<? super SyncRecordEntity> completion) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_capacity_sync_registries WHERE data_type = ? AND date_epoch_day = ? LIMIT 1", 2);
        
        int inc;
        inc = 1;
        
        // Position 1 is data_type and position 2 is date_epoch_day, matching the placeholder order
        // in the SQL.
        statement.bindString(inc++, type);
        statement.bindLong(inc++, epochDay);
        
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        
        // The query runs outside a transaction, and the cancellation signal ties it to coroutine
        // cancellation.
        return CoroutinesRoom.execute(database, false, cancellationSignal, new CapacityRegistryByTypeAndEpochDayQuery(this, statement), completion);
    }

    public Object insertRecord(SyncRecordEntity registry, Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(database, true, new InsertCapacityRegistryTransaction(this, registry), completion);
    }

    public Object deleteCapacityByEpochDay(long epochDay, Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(database, true, new DeleteCapacityRegistriesTransaction(this, epochDay), completion);
    }

    public Object deleteCapacitys(Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(database, true, new DeleteAllCapacityRegistriesTransaction(this), completion);
    }
}
