/*
 * Runs a Room query against CapacityRegistryDao's database and maps the first row, if there is one, to a
 * SyncRecordEntity built from six columns. An empty result yields null, and rows after the first are
 * ignored.
 */
package norlevex;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class CapacityRegistryByTypeAndEpochDayQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final CapacityRegistryDao dao;

    public CapacityRegistryByTypeAndEpochDayQuery(CapacityRegistryDao dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        SyncRecordEntity registry = null;
        try {
            // Each lookup throws if its column is missing from the result set; the catch block
            // then closes the cursor and releases the query before rethrowing.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "data_type");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "date_epoch_day");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "last_try_millis");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "last_hash");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "capacity");
            if (query.moveToFirst()) {
                // last_hash is checked for NULL first because getInt would return 0 for it, which
                // would make a missing hash look like hash 0. The other five columns are read as
                // non-null values.
                registry = new SyncRecordEntity(query.getLong(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getLong(columnIndexOrThrow3), query.getLong(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow5)), query.getInt(columnIndexOrThrow6));
            }
        } catch (Throwable th) {
            query.close();
            this.statement.release();
            throw th;
        }
        // Closing and releasing here mirror the catch block, so the query's resources are returned
        // whether reading succeeded or failed.
        query.close();
        this.statement.release();
        return registry;
    }
}
