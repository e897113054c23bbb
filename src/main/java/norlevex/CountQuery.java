/*
 * Runs a single-value query against the remote-log database and returns the first column of the
 * first row as an Integer, or 0 when no row comes back.
 */
package norlevex;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class CountQuery implements Callable {
    public final RoomSQLiteQuery query;

    public final RemoteLogDaoImpl dao;

    public CountQuery(RemoteLogDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * The query is released here, at finalization, and not in call, so call leaves the query held.
     */
    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public Object call() {
        Integer response = null;
        final Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // An empty result yields 0 rather than null.
            if (cursor.moveToFirst()) {
                final int variable = cursor.getInt(0);
                response = variable;
            } else {
                response = 0;
            }
        } finally {
            cursor.close();
        }
        return response;
    }
}
