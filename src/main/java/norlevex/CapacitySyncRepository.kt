/*
 * The capacity sync registry repository interface, with the members its callers use.
 * CapacitySyncRepositoryImpl implements it.
 */
package norlevex

import java.time.LocalDate

interface CapacitySyncRepository {
    suspend fun insertRecord(registry: CapacitySyncRegistry): Result<Unit>
    suspend fun findRecord(healthDataType: DataType, localDate: LocalDate): Result<CapacitySyncRegistry?>
    suspend fun deleteRecords(localDate: LocalDate): Result<Unit>
    suspend fun clearRecords(): Result<Unit>
}
