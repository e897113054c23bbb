/*
 * Pairs a data type with the date its sync was last tried.
 */
package norlevex

import java.time.LocalDate

data class DailySyncRegistry(
    val dataType: DataType,
    val lastTry: LocalDate
)
