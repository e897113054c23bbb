/*
 * A DailySyncResult for a data type and day that have no sync registry entry.
 */
package norlevex

import java.time.LocalDate

class UnsyncedDay(
    override val healthDataType: DataType,
    override val localDate: LocalDate
) : DailySyncResult()
