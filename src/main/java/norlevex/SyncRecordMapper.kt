/*
 * Converts sync records to and from their stored entity form. The date is stored as epoch days,
 * the last try as epoch milliseconds, and the data type as its enum name.
 */
package norlevex

import java.time.Instant
import java.time.LocalDate

internal fun SyncRecordEntity.toCapacitySyncRegistry(): CapacitySyncRegistry {
    return CapacitySyncRegistry(
        dataType = DataType.valueOf(this.dataType),
        date = LocalDate.ofEpochDay(this.date),
        lastTry = Instant.ofEpochMilli(this.lastTry),
        lastHash = this.lastHash,
        capacity = this.capacity
    )
}

internal fun CapacitySyncRegistry.toSyncRecordEntity(): SyncRecordEntity {
    return SyncRecordEntity(
        0L,
        dataType = this.dataType.name,
        date = this.date.toEpochDay(),
        lastTry = this.lastTry.toEpochMilli(),
        lastHash = this.lastHash,
        capacity = this.capacity
    )
}
