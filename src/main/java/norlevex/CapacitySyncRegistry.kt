/*
 * Records a data type's sync state for one date: last attempt, nullable hash, capacity.
 */
package norlevex

import java.time.Instant
import java.time.LocalDate

data class CapacitySyncRegistry(
    val dataType: DataType,
    val date: LocalDate,
    val lastTry: Instant,
    val lastHash: Int?,
    val capacity: Int
)
