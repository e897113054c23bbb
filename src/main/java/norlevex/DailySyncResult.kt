/*
 * The answer of a daily sync registry check: a data type and a day, either UnsyncedDay or
 * SyncedDay.
 */
package norlevex

import java.time.LocalDate

sealed class DailySyncResult {
    abstract val healthDataType: DataType
    abstract val localDate: LocalDate
}
