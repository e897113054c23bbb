/*
 * Reads at most one stored string preference from the secrets database and returns it, or null
 * when no row matches. The cursor and the acquired query are both released in finally, so an
 * instance is meant for a single call.
 */
package norlevex;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class SecretsEntryQuery implements Callable<StringPreferenceDbModel> {
    public final RoomSQLiteQuery query;
    public final StringPreferenceDaoImpl owner;

    public SecretsEntryQuery(StringPreferenceDaoImpl owner, RoomSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public StringPreferenceDbModel call() {
        StringPreferenceDbModel response = null;
        final Cursor cursor = DBUtil.query(owner.database, query, false, null);
        try {
            // Columns are looked up by name and throw if "identifier" or "value" is absent, so the
            // column order in the SELECT does not matter.
            final int identifierColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
            final int valueColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            // Only the first row is read; an empty result leaves response null.
            if (cursor.moveToFirst()) {
                final String variableIdentifier = cursor.getString(identifierColumnIndex);

                final String variableValue = cursor.getString(valueColumnIndex);

                response = new StringPreferenceDbModel(variableIdentifier, variableValue);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return response;
    }
}
