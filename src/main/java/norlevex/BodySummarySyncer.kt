/*
 * Syncs one day's body summary by building an interval for the date, fetching the summary on the
 * injected dispatcher, uploading it, and wrapping the outcome in a Result. Failures from any step
 * are caught and converted in one place. Host-lookup errors become SHTimeoutException, and
 * HealthDataException codes are mapped through toFailure. Other exceptions pass through unchanged,
 * except cancellation, which is rethrown. After any failure is logged, a not-found error is turned
 * into a successful RecordsNotFound status.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException

import io.prirotec.sdk.samsung.domain.enums.SHSyncStatus
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.SHBodySummary
import io.prirotec.sdk.samsung.domain.model.SHSyncStatusWithData

import java.net.UnknownHostException
import java.time.Duration
import java.time.LocalDate
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import timber.log.Timber

internal class BodySummarySyncer(
    private val logger: SyncLogger,
    private val coroutineDispatcher: CoroutineDispatcher,
    val bodySummaryRepository: BodySummaryRepository,
    private val transmissionRepository: HealthDataUploader,
    private val buildSummaryIntervalUseCase: BuildSummaryIntervalUseCase
) {
    suspend fun syncBodySummary(
        date: LocalDate
    ): Result<SHSyncStatusWithData<SHBodySummary>> {
        var syncResult: Result<SHSyncStatusWithData<SHBodySummary>> = try {
            logger.log("Syncing body summary for date: $date")

            // getOrThrow turns a failed interval into an exception, so the shared catch blocks
            // handle it like a failure from any other step.
            val interval = buildSummaryIntervalUseCase.buildSummaryInterval(date).getOrThrow()
            logger.log("Fetching body summary for interval: $interval")

            // Only the fetch runs on the injected dispatcher; the upload and the logging stay on
            // the caller's context.
            val shBodySummary = withContext(coroutineDispatcher) {
                bodySummaryRepository.fetchSummary(interval).getOrThrow()
            }

            // A failed upload is rethrown here too, so a summary that was fetched but not uploaded
            // is never reported as Synced.
            transmissionRepository.uploadBodySummary(shBodySummary, false).getOrThrow()
            logger.log("Synced body summary for date: $date")

            Result.success(
                SHSyncStatusWithData.Synced(
                    data = BodySummaryMapper.toBodySummary(shBodySummary)
                )
            )
        } catch (e: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(e.toFailure())
        } catch (e: Exception) {
            // Cancellation must propagate to the caller
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }

        val throwable = syncResult.exceptionOrNull()
        if (throwable == null) {
            return syncResult
        } else {
            val message = "Error syncing body summary for date: $date"

            logger.defaultStack(throwable, message)
            Timber.e(throwable, message)
        }

        // An SHRecordsNotFoundException is still logged as an error above before it is reported as
        // a success; every other failure is returned unchanged.
        syncResult = if (throwable is SHRecordsNotFoundException) {
            Result.success(SHSyncStatusWithData.RecordsNotFound)
        } else {
            Result.failure(throwable)
        }

        return syncResult
    }

    private fun HealthDataException.toFailure(): Throwable {
        // Only these four error codes are translated; any other code returns the original
        // exception.
        return when (errorCode) {
            3000 -> SamsungHealthNotInstalledException()
            3001 -> SamsungHealthOutdatedException()
            3002 -> SamsungHealthDisabledException()
            3003 -> SamsungHealthNotReadyException()
            else -> this
        }
    }
}

/**
 * Syncs one day's body summary from Samsung Health, using a stored per-date capacity record to
 * decide whether to fetch again. The record's lastTry throttles retries, and its capacity grows by
 * a configured weight on each attempt until it reaches the configured maximum. Its lastHash lets
 * unchanged data skip the upload. Each sync result is saved back through the repository, so the
 * next call for the same date starts from it.
 */
internal class SyncBodySummaryUseCase(
    private val logger: SyncLogger,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val configRepository: ConfigRepository,
    private val capacitySyncRegistryRepository: CapacitySyncRepositoryImpl,
    val bodySummaryRepository: BodySummaryRepository,
    private val transmissionRepository: HealthDataUploader,
    private val buildSummaryIntervalUseCase: BuildSummaryIntervalUseCase,
) {

    /**
     * Never throws except for cancellation: all other failures become a failed Result, and that
     * failure is logged once to both the sync logger and Timber.
     */
    suspend fun syncBodySummary(date: LocalDate): Result<SHSyncStatus> {
        val result: Result<SHSyncStatus> = try {
            syncRecord(date)
        } catch (exception: UnknownHostException) {
            // A DNS lookup failure is reported to callers as a timeout.
            ResultFactory.failure(SHTimeoutException())
        } catch (exception: HealthDataException) {
            ResultFactory.failure(mapHealthError(exception))
        } catch (exception: Exception) {
            // Cancellation is rethrown so the coroutine still cancels instead of being turned into
            // an ordinary failure.
            if (exception is CancellationException) throw exception
            ResultFactory.failure(exception)
        }
        result.onFailure { throwable ->
            val message = "Failed to sync body summary for date: $date"
            logger.errorException(
                throwable = throwable,
                message = message,
            )
            Timber.e(throwable, message)
        }
        return result
    }

    /**
     * Failures from the interval use case or an upload leave here as exceptions, and
     * syncBodySummary turns them into a failed Result.
     */
    private suspend fun syncRecord(date: LocalDate): Result<SHSyncStatus> {
        val dataType = DataType.BODY_SUMMARY
        val config = configRepository.fetchCapacitySyncConfig()
        val oldRecord = capacitySyncRegistryRepository.findRecord(dataType, date).getOrNull()

        // Skip the sync while the record's capacity is exhausted or the retry interval hasn't passed
        if (oldRecord != null) {
            // For example, with maxWeight 10 and a stored capacity of 10, the date is never
            // fetched again and is simply reported as synced.
            if (oldRecord.capacity >= config.maxWeight) {
                logger.log("Capacity (${oldRecord.capacity}) for body summary of: $date")
                return ResultFactory.success(SHSyncStatus.SYNCED)
            }
            // toHours truncates, so 5h59m counts as 5; with intervalInHours 6 that attempt is
            // still skipped.
            val hoursDiff = Duration.between(oldRecord.lastTry, TimeProvider.now()).toHours().toInt()
            if (hoursDiff < config.intervalInHours) {
                logger.log("Last try ($hoursDiff) for body summary of: $date")
                return ResultFactory.success(SHSyncStatus.SYNCED)
            }
        }

        logger.log("Syncing body summary for date: $date")
        val interval = buildSummaryIntervalUseCase(date).getOrThrow()
        logger.log("Fetching body summary for interval: $interval")
        // The fetch runs on the injected dispatcher, while the record logic stays on the caller's
        // context.
        val summary = withContext(coroutineDispatcher) {
            BodySummaryFetcher(this@SyncBodySummaryUseCase, interval)()
        }

        if (summary == null) {
            // Even an empty fetch adds weightNoData to capacity, so repeated empty days eventually
            // reach maxWeight and stop being queried.
            val newRecord =
                oldRecord?.copy(
                    lastTry = TimeProvider.now(),
                    capacity = oldRecord.capacity + config.weightNoData,
                ) ?: CapacitySyncRegistry(
                    dataType = dataType,
                    date = date,
                    lastTry = TimeProvider.now(),
                    lastHash = null,
                    capacity = config.weightNoData,
                )
            capacitySyncRegistryRepository.insertRecord(newRecord)
            logger.log("No data for body summary: $newRecord")
            return ResultFactory.success(SHSyncStatus.RECORDS_NOT_FOUND)
        } else {
            // Change detection relies on the summary's hashCode, so equal summaries must produce
            // equal hashes for the same-data branch to apply.
            val newHash = summary.hashCode()
            if (oldRecord == null) {
                // The upload comes before the insert, so a failed upload throws before any record
                // is stored and the next call retries as new data.
                transmissionRepository.uploadBodySummary(summary, isAutomatic = true).getOrThrow()
                CapacitySyncRegistry(
                    dataType = dataType,
                    date = date,
                    lastTry = TimeProvider.now(),
                    lastHash = newHash,
                    capacity = config.weightNewData,
                ).run {
                    capacitySyncRegistryRepository.insertRecord(this)
                    logger.log("New data for body summary: $this")
                }
            } else if (oldRecord.lastHash != null && newHash == oldRecord.lastHash) {
                // The hash matched, so nothing is uploaded; only lastTry and the capacity weight
                // change.
                oldRecord.copy(
                    lastTry = TimeProvider.now(),
                    capacity = oldRecord.capacity + config.weightSameData,
                ).run {
                    capacitySyncRegistryRepository.insertRecord(this)
                    logger.log("Same data for body summary: $this")
                }
            } else {
                transmissionRepository.uploadBodySummary(summary, isAutomatic = true).getOrThrow()
                // A stored record with a null hash comes from earlier empty fetches, so this first
                // real data is weighted as new rather than different.
                if (oldRecord.lastHash == null) {
                    oldRecord.copy(
                        lastTry = TimeProvider.now(),
                        lastHash = newHash,
                        capacity = oldRecord.capacity + config.weightNewData,
                    ).run {
                        capacitySyncRegistryRepository.insertRecord(this)
                        logger.log("New data for body summary: $this")
                    }
                } else {
                    oldRecord.copy(
                        lastTry = TimeProvider.now(),
                        lastHash = newHash,
                        capacity = oldRecord.capacity + config.weightDifferentData,
                    ).run {
                        capacitySyncRegistryRepository.insertRecord(this)
                        logger.log("Different data for body summary: $this")
                    }
                }
            }
            // Every branch with data reports SYNCED, including the one that skipped the upload.
            return ResultFactory.success(SHSyncStatus.SYNCED)
        }
    }

    // Maps Samsung Health error codes to the SDK's exceptions
    private fun mapHealthError(error: HealthDataException): Exception = when (error.errorCode) {
        3000 ->
            SamsungHealthNotInstalledException()

        3001 ->
            SamsungHealthOutdatedException()

        3002 ->
            SamsungHealthDisabledException()

        3003 -> SamsungHealthNotReadyException()
        else -> error
    }
}
