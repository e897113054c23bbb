/*
 * The capacity sync registry row (tb_capacity_sync_registries): one row per
 * data type and epoch day, with the last try time, the last hash (nullable) and the capacity.
 * Fields are plain so the Java adapter and query read them.
 */
package norlevex

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "tb_capacity_sync_registries",
    indices = [Index(value = ["data_type", "date_epoch_day"], unique = true)]
)
data class SyncRecordEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long,
    @ColumnInfo(name = "data_type") @JvmField val dataType: String,
    @ColumnInfo(name = "date_epoch_day") @JvmField val date: Long,
    @ColumnInfo(name = "last_try_millis") @JvmField val lastTry: Long,
    @ColumnInfo(name = "last_hash") @JvmField val lastHash: Int?,
    @JvmField val capacity: Int,
)
