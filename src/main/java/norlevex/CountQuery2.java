/*
 * Runs a Room query expected to yield a single integer, such as a count, and returns it boxed,
 * always closing the cursor and releasing the query afterwards.
 */
package norlevex;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class CountQuery2 implements Callable<Integer> {
  public final androidx.room.RoomSQLiteQuery query;

  public final RemoteLogDaoImpl dao;

  public CountQuery2(RemoteLogDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public Integer call() {
    Cursor _cursor = DBUtil.query(dao.database, query, false, null);

    try {  
      // Stays 0 when the query returns no row; only the first column of the first row is ever
      // read.
      Integer _result = Integer.valueOf(0);
      if(_cursor.moveToFirst()) {
        int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      }  
      return _result;
    } finally { 
      _cursor.close();
      query.release();
    }
  }
}
