/*
 * Binds a RemoteLogEntry to an INSERT OR REPLACE into tb_remote_logs, so a row that clashes on a
 * unique key is replaced instead of failing. Room uses createQuery to build the statement and bind
 * to fill it for each entity.
 */
package norlevex;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.prirotec.sdk.samsung.data.database.RookRegistryDatabase_Impl;

public final class RemoteLogInsertAdapter extends EntityInsertionAdapter {
    public RemoteLogInsertAdapter(RookRegistryDatabase_Impl database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // The order of these seven columns fixes positions 1 to 7 used in bind, so reordering them
        // needs the same change below.
        return "INSERT OR REPLACE INTO `tb_remote_logs` (`timestamp_millis`,`info_level`,`info_action`,`info_data_type`,`info_data_type_timestamp`,`info_origin`,`info_extra`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Object customEntity) {
        // The cast throws ClassCastException if anything other than a RemoteLogEntry is passed in.
        final RemoteLogEntry entity = (RemoteLogEntry) customEntity;

        final int timestamp;
        timestamp = 1;
        // The timestamp goes to timestamp_millis at position 1.
        stmt.bindLong(timestamp, entity.timestamp);

        final int level;
        level = 2;
        // Level and action are bound without a null check, unlike positions 4 to 7.
        stmt.bindString(
            level, entity.infoLevel
        );

        final int action;
        action = 3;
        stmt.bindString(
            action, entity.infoAction
        );

        final int type;
        type = 4;

        final String variableType;
        variableType = entity.infoDataType;
        // A null field is bound as SQL NULL explicitly; positions 4, 5, 6 and 7 all follow this
        // pattern.
        if (variableType == null) {
            stmt.bindNull(type);
        } else {
            stmt.bindString(type, variableType);
        }

        final int typeTimestamp;
        typeTimestamp = 5;

        final String variableTypeTimestamp;
        variableTypeTimestamp = entity.infoDataTypeTimestamp;

        if (variableTypeTimestamp == null) {
            stmt.bindNull(typeTimestamp);
        } else {
            stmt.bindString(typeTimestamp, variableTypeTimestamp);
        }

        final String origin;
        final int originColumnIndex;
        originColumnIndex = 6;
        origin = entity.infoOrigin;
        if (origin == null) {
            stmt.bindNull(originColumnIndex);
        } else {
            stmt.bindString(originColumnIndex, origin);
        }

        final String extra;
        final int extraColumnIndex;
        extraColumnIndex = 7;
        extra = entity.infoExtra;
        if (extra == null) {
            stmt.bindNull(extraColumnIndex);
        } else {
            stmt.bindString(extraColumnIndex, extra);
        }
    }
}
