/*
 * Decides, for one day, whether to read the physical summary from Samsung Health and upload it,
 * using a stored per-day record to limit retries. syncPhysicalSummary either creates that record
 * on the first attempt or checks its capacity and last try time before fetching again through
 * fetchPhysicalSummary. Data is uploaded only when it is new or its hash differs, and each attempt
 * writes the record back with a fresh lastTry and a higher capacity. Failures are mapped, logged
 * and returned as a failed Result.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.enums.SHSyncStatus
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.time.Duration
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The injected dispatcher is used only for the Samsung Health read; uploads, record writes and
 * logging run on the caller's context.
 */
internal class SyncPhysicalSummaryUseCase(
    private val logger: SyncLogger,

    private val coroutineDispatcher: CoroutineDispatcher,

    private val configRepository: ConfigRepository,
    private val capacitySyncRegistryRepository: CapacitySyncRepository,

    val physicalSummaryRepository: PhysicalSummaryRepository,
    private val transmissionRepository: HealthDataUploader,
    private val buildSummaryIntervalUseCase: BuildSummaryIntervalUseCase,
) {

    /**
     * SYNCED covers uploads, skipped days and unchanged data alike, while RECORDS_NOT_FOUND means
     * the read returned null.
     */
    suspend fun syncPhysicalSummary(date: LocalDate): Result<SHSyncStatus> {
        val result = try {
            // Each return@run yields a status without leaving the try block, so exceptions still
            // reach the catch clauses below.
            val status = run {
                val config = configRepository.fetchCapacitySyncConfig()
                val dataType = DataType.PHYSICAL_SUMMARY
                val record = capacitySyncRegistryRepository.findRecord(dataType, date).getOrNull()
                if (record == null) {
                    val data = fetchPhysicalSummary(date)
                    if (data == null) {
                        // An empty first read still stores a record, so later calls go through the
                        // capacity and hour checks, and the null lastHash makes any later data
                        // count as new.
                        val newRecord = CapacitySyncRegistry(
                            dataType = dataType,
                            date = date,
                            lastTry = TimeProvider.now(),
                            lastHash = null,
                            capacity = config.weightNoData,
                        )
                        capacitySyncRegistryRepository.insertRecord(newRecord)
                        logger.log("No data for physical summary: $newRecord")
                        return@run SHSyncStatus.RECORDS_NOT_FOUND
                    }

                    // getOrThrow turns a failed upload into an exception handled below, so no
                    // record is written and the date stays eligible.
                    transmissionRepository.uploadPhysicalSummary(data, true).getOrThrow()
                    val newRecord = CapacitySyncRegistry(
                        dataType = dataType,
                        date = date,
                        lastTry = TimeProvider.now(),
                        lastHash = data.hashCode(),
                        capacity = config.weightNewData,
                    )
                    capacitySyncRegistryRepository.insertRecord(newRecord)
                    logger.log("New data for physical summary: $newRecord")
                    return@run SHSyncStatus.SYNCED
                }

                // Skip while the capacity is used up or the last try is too recent
                if (record.capacity >= config.maxWeight) {
                    logger.log("Capacity (${record.capacity}) for physical summary of: $date")
                    return@run SHSyncStatus.SYNCED
                }

                // toHours truncates, so a try 5 hours 59 minutes ago counts as 5, and with
                // intervalInHours of 6 the call is skipped.
                val hoursSinceLastTry = Duration.between(record.lastTry, TimeProvider.now()).toHours().toInt()
                if (hoursSinceLastTry < config.intervalInHours) {
                    logger.log("Last try ($hoursSinceLastTry) for physical summary of: $date")
                    return@run SHSyncStatus.SYNCED
                }

                val data = fetchPhysicalSummary(date)
                if (data == null) {
                    // An empty read still spends capacity: with maxWeight 10, capacity 8 and
                    // weightNoData 2, the record reaches 10 and later calls stop at the capacity
                    // check.
                    val updatedRecord = record.copy(
                        lastTry = TimeProvider.now(),
                        capacity = record.capacity + config.weightNoData,
                    )
                    capacitySyncRegistryRepository.insertRecord(updatedRecord)
                    logger.log("No data for physical summary: $updatedRecord")
                    return@run SHSyncStatus.RECORDS_NOT_FOUND
                }

                val hash = data.hashCode()
                // An equal hashCode skips the upload, but the attempt is still counted with
                // weightNoData.
                if (record.lastHash != null && hash == record.lastHash) {
                    val updatedRecord = record.copy(
                        lastTry = TimeProvider.now(),
                        capacity = record.capacity + config.weightNoData,
                    )
                    capacitySyncRegistryRepository.insertRecord(updatedRecord)
                    logger.log("Same data for physical summary: $updatedRecord")
                    return@run SHSyncStatus.SYNCED
                }

                transmissionRepository.uploadPhysicalSummary(data, true).getOrThrow()

                // In the shown branches a null hash comes only from reads that returned nothing,
                // so this data is weighted as new rather than different.
                if (record.lastHash == null) {
                    val updatedRecord = record.copy(
                        lastTry = TimeProvider.now(),
                        lastHash = hash,
                        capacity = record.capacity + config.weightNewData,
                    )
                    capacitySyncRegistryRepository.insertRecord(updatedRecord)
                    logger.log("New data for physical summary: $updatedRecord")
                    return@run SHSyncStatus.SYNCED
                }

                val updatedRecord = record.copy(
                    lastTry = TimeProvider.now(),
                    lastHash = hash,
                    capacity = record.capacity + config.weightDifferentData,
                )
                capacitySyncRegistryRepository.insertRecord(updatedRecord)
                logger.log("Different data for physical summary: $updatedRecord")
                return@run SHSyncStatus.SYNCED
            }
            Result.success(status)
        } catch (exception: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (exception: HealthDataException) {
            // The listed error codes become the SDK's own exception types; any other code keeps
            // the original HealthDataException.
            Result.failure(
                when (exception.errorCode) {
                    3000 -> SamsungHealthNotInstalledException()
                    3001 -> SamsungHealthOutdatedException()
                    3002 -> SamsungHealthDisabledException()
                    3003 -> SamsungHealthNotReadyException()
                    else -> exception
                }
            )
        } catch (exception: Exception) {
            // Cancellation is rethrown so it propagates instead of becoming a failed Result.
            if (exception is CancellationException) {
                throw exception
            }
            Result.failure(exception)
        }

        // Failures go to both the sync logger and Timber with the same message, and the Result is
        // returned unchanged.
        result.onFailure {
            val message = "Failed to sync physical summary for date: $date"
            logger.recordException(it, message)
            Timber.e(it, message)
        }
        return result
    }

    /**
     * Returns null when the repository has no summary, and a failure to build the interval
     * surfaces as an exception caught by syncPhysicalSummary.
     */
    private suspend fun fetchPhysicalSummary(date: LocalDate): PhysicalSummary? {
        logger.log("Syncing physical summary for date: $date")

        val dateTimeInterval = buildSummaryIntervalUseCase(date).getOrThrow()
        logger.log("Fetching physical summary for interval: $dateTimeInterval")

        return withContext(coroutineDispatcher) {
            readPhysicalSummaryOrNull(dateTimeInterval)
        }
    }

}
