/*
 * Runs a Room query against the database held by a RemoteLogDaoImpl and turns every result row
 * into a RemoteLogEntry, returning all of them as a list. Being a Callable, it leaves the caller
 * to choose where the read runs. Each call looks up the seven column indices once, then walks the
 * cursor row by row, and always closes the cursor and releases the query at the end.
 */
package norlevex;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LogEntriesQuery implements Callable<List<RemoteLogEntry>> {
  public final androidx.room.RoomSQLiteQuery query;

  public final RemoteLogDaoImpl dao;

  public LogEntriesQuery(RemoteLogDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<RemoteLogEntry> call() {
    // Passing false means the cursor is not copied into memory first, and the null means no
    // cancellation signal is used.
    Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      final String timestamp_millis1 = "timestamp_millis";
      // getColumnIndexOrThrow fails at once if the result lacks a named column, so the SELECT must
      // return all seven names below; because lookup is by name, column order in the query does
      // not matter.
      final int timestamp_millis = CursorUtil.getColumnIndexOrThrow(_cursor, timestamp_millis1);
      final String info_level1 = "info_level";
      final int info_level = CursorUtil.getColumnIndexOrThrow(_cursor, info_level1);
      final String info_action1 = "info_action";
      final int info_action = CursorUtil.getColumnIndexOrThrow(_cursor, info_action1);
      final String info_data_type1 = "info_data_type";
      final int info_data_type = CursorUtil.getColumnIndexOrThrow(_cursor, info_data_type1);
      final String info_data_type_timestamp1 = "info_data_type_timestamp";
      final int info_data_type_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, info_data_type_timestamp1);
      final String info_origin1 = "info_origin";
      final int info_origin = CursorUtil.getColumnIndexOrThrow(_cursor, info_origin1);
      final String info_extra1 = "info_extra";
      final int info_extra = CursorUtil.getColumnIndexOrThrow(_cursor, info_extra1);
      // Presizing with getCount avoids regrowth, and an empty result gives an empty list, never
      // null.
      final List<RemoteLogEntry> _result = new ArrayList<RemoteLogEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final long _tmpTimestampMillis;
        // Timestamp, level and action are read with no null check, so these columns are treated as
        // required.
        _tmpTimestampMillis = _cursor.getLong(timestamp_millis);
        final String _tmpInfoLevel = _cursor.getString(info_level);
        final String _tmpInfoAction = _cursor.getString(info_action);
        final String _tmpInfoDataType;
        // The last four columns are checked with isNull first, so a SQL NULL becomes a Java null
        // in the entry.
        if (_cursor.isNull(info_data_type)) {
          _tmpInfoDataType = null;
        } else {
          _tmpInfoDataType = _cursor.getString(info_data_type);
        }
        final String _tmpInfoDataTypeTimestamp;
        if (_cursor.isNull(info_data_type_timestamp)) {
          _tmpInfoDataTypeTimestamp = null;
        } else {
          _tmpInfoDataTypeTimestamp = _cursor.getString(info_data_type_timestamp);
        }
        final String _tmpInfoOrigin;
        if (_cursor.isNull(info_origin)) {
          _tmpInfoOrigin = null;
        } else {
          _tmpInfoOrigin = _cursor.getString(info_origin);
        }
        final String _tmpInfoExtra;
        if (_cursor.isNull(info_extra)) {
          _tmpInfoExtra = null;
        } else {
          _tmpInfoExtra = _cursor.getString(info_extra);
        }
        _result.add(new RemoteLogEntry(_tmpTimestampMillis,_tmpInfoLevel,_tmpInfoAction,_tmpInfoDataType,_tmpInfoDataTypeTimestamp,_tmpInfoOrigin,_tmpInfoExtra));
      }
      return _result;
    } finally {
      // This cleanup runs even when a column is missing or a row read throws.
      _cursor.close();
      query.release();
    }
  }
}
