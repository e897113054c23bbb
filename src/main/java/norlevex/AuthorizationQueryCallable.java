/*
 * Runs a Room query against AuthorizationDaoImpl's database. It turns at most the first row into
 * an AuthorizationDbModel built from authorization_type and expiration_date, and returns
 * null when the result is empty.
 */
package norlevex;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class AuthorizationQueryCallable implements Callable<AuthorizationDbModel> {
    public final RoomSQLiteQuery statement;
    public final AuthorizationDaoImpl dao;

    public AuthorizationQueryCallable(AuthorizationDaoImpl dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final AuthorizationDbModel call() {
        Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        AuthorizationDbModel authorization = null;
        try {
            // Throws if either column is missing from the result; the catch below closes the
            // cursor and releases the query before rethrowing.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "authorization_type");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "expiration_date");
            // Only the first row is read, and any further rows are ignored.
            if (query.moveToFirst()) {
                String string2 = query.getString(columnIndexOrThrow);
                long j = query.getLong(columnIndexOrThrow2);
                authorization = new AuthorizationDbModel(string2, j);
            }
        } catch (Throwable th) {
            query.close();
            this.statement.release();
            throw th;
        }
        // The cursor is closed and the query released on both the normal path and the failing
        // path, so each call gives back its resources exactly once.
        query.close();
        this.statement.release();
        return authorization;
    }
}
