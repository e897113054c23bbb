/*
 * Runs the lookup built by RegistryDao.findByTypeAndDate and maps the first matching row to a
 * RegistryEntity, or returns null when nothing matches. It owns both the cursor and the query,
 * closing and releasing both in finally.
 */
package norlevex;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class RegistryByTypeAndDateQuery implements Callable {
    public final RoomSQLiteQuery query;
    public final RegistryDao dao;
    public final CancellationSignal cancellationSignal;
    public RegistryByTypeAndDateQuery(RegistryDao dao, RoomSQLiteQuery query, CancellationSignal cancellationSignal) {
        this.dao = dao;
        this.query = query;
        this.cancellationSignal = cancellationSignal;
    }
    @Override
    public Object call() {
        RegistryEntity response = null;
        final Cursor cursor = DBUtil.query(dao.database, query, false, cancellationSignal);
        try {
            // Columns are resolved by name, so a result lacking id, data_type or date throws here
            // instead of reading the wrong data.
            final int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int typeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_type");
            final int dateColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            // The SQL already ends in LIMIT 1, so at most one row can come back.
            if (cursor.moveToFirst()) {
                final int variableId = cursor.getInt(idColumnIndex);

                final String variableType = cursor.getString(typeColumnIndex);

                final long variableDate = cursor.getLong(dateColumnIndex);

                response = new RegistryEntity(variableId, variableType, variableDate);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return response;
    }
}
