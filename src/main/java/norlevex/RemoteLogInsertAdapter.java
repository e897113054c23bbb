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

        final int timestampColumnIndex = 1;
        // The timestamp goes to timestamp_millis at position 1.
        stmt.bindLong(timestampColumnIndex, entity.timestamp);

        final int levelColumnIndex = 2;
        // Level and action are bound without a null check, unlike positions 4 to 7.
        stmt.bindString(
            levelColumnIndex, entity.infoLevel
        );

        final int actionColumnIndex = 3;
        stmt.bindString(
            actionColumnIndex, entity.infoAction
        );

        final int dataTypeColumnIndex = 4;

        final String dataType = entity.infoDataType;
        // A null field is bound as SQL NULL explicitly; positions 4, 5, 6 and 7 all follow this
        // pattern.
        if (dataType == null) {
            stmt.bindNull(dataTypeColumnIndex);
        } else {
            stmt.bindString(dataTypeColumnIndex, dataType);
        }

        final int dataTypeTimestampColumnIndex = 5;

        final String dataTypeTimestamp = entity.infoDataTypeTimestamp;

        if (dataTypeTimestamp == null) {
            stmt.bindNull(dataTypeTimestampColumnIndex);
        } else {
            stmt.bindString(dataTypeTimestampColumnIndex, dataTypeTimestamp);
        }

        final String origin;
        final int originColumnIndex = 6;
        origin = entity.infoOrigin;
        if (origin == null) {
            stmt.bindNull(originColumnIndex);
        } else {
            stmt.bindString(originColumnIndex, origin);
        }

        final String extra;
        final int extraColumnIndex = 7;
        extra = entity.infoExtra;
        if (extra == null) {
            stmt.bindNull(extraColumnIndex);
        } else {
            stmt.bindString(extraColumnIndex, extra);
        }
    }
}
