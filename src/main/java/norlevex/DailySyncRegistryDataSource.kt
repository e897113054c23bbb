/*
 * The daily sync registry data source. It reads and writes tb_sync_registries through
 * its DAO, keyed by the data type's name and the day's epoch day, and returns each outcome as a
 * Result; coroutine cancellation is rethrown.
 */
package norlevex

import java.time.LocalDate
import kotlin.coroutines.cancellation.CancellationException

class DailySyncRegistryDataSource(
    private val dailySyncRegistryDao: DailySyncRegistryDao
) {

    suspend fun findRegistry(dataType: DataType, localDate: LocalDate): Result<DailySyncRegistry?> = try {
        Result.success(
            dailySyncRegistryDao.findByTypeAndDate(dataType.name, localDate.toEpochDay())
                ?.let { DailySyncRegistry(DataType.valueOf(it.dataType), LocalDate.ofEpochDay(it.date)) }
        )
    } catch (exception: Exception) {
        if (exception is CancellationException) throw exception
        Result.failure(exception)
    }

    suspend fun markAsSynced(dataType: DataType, localDate: LocalDate): Result<Unit> = try {
        // An id of 0 lets the table assign one; a row already stored for the type and day is kept.
        dailySyncRegistryDao.insert(RegistryEntity(0, dataType.name, localDate.toEpochDay()))
        Result.success(Unit)
    } catch (exception: Exception) {
        if (exception is CancellationException) throw exception
        Result.failure(exception)
    }

    /** Deletes the registries of the days before [localDate], whatever their data type. */
    suspend fun deleteRecords(localDate: LocalDate): Result<Unit> = try {
        dailySyncRegistryDao.deleteBefore(localDate.toEpochDay())
        Result.success(Unit)
    } catch (exception: Exception) {
        if (exception is CancellationException) throw exception
        Result.failure(exception)
    }

    suspend fun clearRecords(): Result<Unit> = try {
        dailySyncRegistryDao.deleteAll()
        Result.success(Unit)
    } catch (exception: Exception) {
        if (exception is CancellationException) throw exception
        Result.failure(exception)
    }
}
