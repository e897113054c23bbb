package norlevex

import java.time.LocalDate

/**
 * [DailySyncResult] for a [DataType] on a single day that already has a sync registry entry.
 *
 */
internal class SyncedDay(
    override val healthDataType: DataType,
    override val localDate: LocalDate
) : DailySyncResult()
