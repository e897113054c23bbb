/*
 * Looks up a data type and day in the sync registry and turns the answer into a DailySyncResult
 * for the caller.
 */
package norlevex

import java.time.LocalDate

class DailySyncRegistrar(
    val dailySyncRegistryRepository: DailySyncRegistryDataSource
) {
    /** Tells whether the given day already has a sync registry entry for the data type. */
    suspend fun registerDay(
        dataType: DataType,
        date: LocalDate
    ): Result<DailySyncResult> {
        val registryResult = dailySyncRegistryRepository.findRegistry(dataType, date)
        val exception = registryResult.exceptionOrNull()
        return if (exception == null) {
            val registry = registryResult.getOrNull()
            // A null registry means there is no entry, which gives UnsyncedDay. Any stored
            // registry gives SyncedDay.
            if (registry == null) {
                Result.success(UnsyncedDay(dataType, date))
            } else {
                Result.success(SyncedDay(dataType, date))
            }
        } else {
            // A failed lookup is passed on unchanged rather than treated as an unsynced day.
            Result.failure(exception)
        }
    }
}
