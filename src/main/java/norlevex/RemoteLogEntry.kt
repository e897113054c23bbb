/*
 * The remote log row (tb_remote_logs), keyed by its millisecond timestamp.
 * Fields are plain so the Java adapter and queries read them.
 */
package norlevex

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_remote_logs")
data class RemoteLogEntry(
    @PrimaryKey @ColumnInfo(name = "timestamp_millis") @JvmField val timestamp: Long,
    @ColumnInfo(name = "info_level") @JvmField val infoLevel: String,
    @ColumnInfo(name = "info_action") @JvmField val infoAction: String,
    @ColumnInfo(name = "info_data_type") @JvmField val infoDataType: String?,
    @ColumnInfo(name = "info_data_type_timestamp") @JvmField val infoDataTypeTimestamp: String?,
    @ColumnInfo(name = "info_origin") @JvmField val infoOrigin: String?,
    @ColumnInfo(name = "info_extra") @JvmField val infoExtra: String?,
)
