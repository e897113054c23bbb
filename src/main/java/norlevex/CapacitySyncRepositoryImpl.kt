/*
 * Wraps the capacity sync registry DAO so that each read and write returns a Result instead of
 * throwing. Registries are keyed by the data type's name and the day's epoch day. Insert converts
 * a registry to an entity, and find converts a row back. Every method uses the same catch ladder,
 * which maps network and Samsung Health errors to SDK exceptions and rethrows coroutine
 * cancellation.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.time.LocalDate
import kotlin.coroutines.cancellation.CancellationException

/**
 * Room backed implementation of [CapacitySyncRepository].
 *
 * Failures are returned as [Result] failures; cancellation is rethrown.
 */
internal class CapacitySyncRepositoryImpl(

    private val capacitySyncRegistryDao: CapacitySyncRegistryDao
) : CapacitySyncRepository {

    override suspend fun insertRecord(registry: CapacitySyncRegistry): Result<Unit> {
        return try {

            // Any value the DAO call returns is discarded, and success carries only Unit.
            capacitySyncRegistryDao.insertRecord(registry.toSyncRecordEntity())

            Result.success(Unit)

        } catch (timeout: UnknownHostException) {

            // An UnknownHostException is reported as SHTimeoutException, and the original
            // exception is not attached.
            Result.failure(SHTimeoutException())

        } catch (samsung: HealthDataException) {

            // Samsung Health errors pass through toSamsungHealthException, so codes it does not
            // know keep the original exception.
            Result.failure(samsung.toSamsungHealthException())

        } catch (exception: Exception) {

            // CancellationException is a subclass of Exception, so without this check a cancelled
            // coroutine would receive a failure Result, and its caller would carry on as if the
            // call had simply failed.
            if (exception is CancellationException) throw exception

            Result.failure(exception)
        }
    }

    override suspend fun findRecord(
        healthDataType: DataType,
        localDate: LocalDate
    ): Result<CapacitySyncRegistry?> {
        return try {

            // A missing row gives success(null) rather than a failure, so callers must read null
            // as meaning no registry exists for that type and day. The day key comes from
            // LocalDate.toEpochDay, so the epoch's own day is 0 and the next day is 1.
            Result.success(
                capacitySyncRegistryDao
                    .findCapacityByTypeAndEpochDay(healthDataType.name, localDate.toEpochDay())
                    ?.toCapacitySyncRegistry()
            )

        } catch (timeout: UnknownHostException) {

            Result.failure(SHTimeoutException())

        } catch (samsung: HealthDataException) {

            Result.failure(samsung.toSamsungHealthException())

        } catch (exception: Exception) {

            if (exception is CancellationException) throw exception

            Result.failure(exception)
        }
    }

    override suspend fun deleteRecords(localDate: LocalDate): Result<Unit> {
        return try {

            // Removes every registry stored for that epoch day, whatever its data type.
            capacitySyncRegistryDao.deleteCapacityByEpochDay(localDate.toEpochDay())

            Result.success(Unit)

        } catch (timeout: UnknownHostException) {

            Result.failure(SHTimeoutException())

        } catch (samsung: HealthDataException) {

            Result.failure(samsung.toSamsungHealthException())

        } catch (exception: Exception) {

            if (exception is CancellationException) throw exception

            Result.failure(exception)
        }
    }

    override suspend fun clearRecords(): Result<Unit> {
        return try {

            // Deletes all registries, regardless of their type or day.
            capacitySyncRegistryDao.deleteCapacitys()

            Result.success(Unit)

        } catch (timeout: UnknownHostException) {

            Result.failure(SHTimeoutException())

        } catch (samsung: HealthDataException) {

            Result.failure(samsung.toSamsungHealthException())

        } catch (exception: Exception) {

            if (exception is CancellationException) throw exception

            Result.failure(exception)
        }
    }

    /**
     * Maps known [HealthDataException] error codes to the SDK's Samsung Health exceptions,
     * otherwise returns the original exception.
     *
     */
    private fun HealthDataException.toSamsungHealthException(): Throwable = when (this.errorCode) {
        // Only these four codes are mapped. Any other code returns the receiver itself, so the
        // caller still gets the HealthDataException.
        3000 -> SamsungHealthNotInstalledException()
        3001 -> SamsungHealthOutdatedException()
        3002 -> SamsungHealthDisabledException()
        3003 -> SamsungHealthNotReadyException()
        else -> this
    }
}
