/*
 * Synchronises one day's physical summary by building the day's interval, reading the summary on
 * the injected dispatcher, uploading it as a non-backfill transmission and returning the mapped
 * data as Synced. Every failure becomes a Result: network and Samsung Health errors are translated
 * to SDK exceptions and then logged, and a missing-records error is reported as a RecordsNotFound
 * success. Only coroutine cancellation escapes as a thrown exception.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException

import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.SHPhysicalSummary
import io.prirotec.sdk.samsung.domain.model.SHSyncStatusWithData

import java.net.UnknownHostException
import java.time.LocalDate
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import timber.log.Timber

internal class PhysicalSummarySyncer(
    private val logger: SyncLogger,
    private val dispatcher: CoroutineDispatcher,
    private val physicalSummaryRepository: PhysicalSummaryRepository,
    private val transmissionRepository: HealthDataUploader,
    buildSummaryIntervalUseCase: BuildSummaryIntervalUseCase,
) {

    suspend fun syncPhysicalSummary(date: LocalDate): Result<SHSyncStatusWithData<SHPhysicalSummary>> {
        val result: Result<SHSyncStatusWithData<SHPhysicalSummary>> = try {
            logger.info("Syncing physical summary for date: $date")

            // getOrThrow turns a failed interval into an exception, so the catch blocks below
            // classify it the same way as read or upload errors.
            val interval = BuildSummaryIntervalUseCase.buildSummaryInterval(date).getOrThrow()
            logger.info("Fetching physical summary for interval: $interval")

            // Only the read is moved to the dispatcher; the upload and mapping continue on the
            // caller's context.
            val toSync = withContext(dispatcher) {
                physicalSummaryRepository.readPhysicalSummary(interval).getOrThrow()
            }

            transmissionRepository.uploadPhysicalSummary(toSync, isAutomatic = false).getOrThrow()

            logger.info("Synced physical summary for date: $date")
            Result.success(SHSyncStatusWithData.Synced(SummaryMapper.toPhysicalSummary(toSync)))
        } catch (throwable: UnknownHostException) {
            Result.failure(throwable.timeoutException())
        } catch (throwable: HealthDataException) {
            // Samsung Health platform error codes mapped to SDK exceptions
            val error = when (throwable.errorCode) {
                // Codes outside 3000 to 3003 fall through and keep the original
                // HealthDataException.
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> throwable
            }
            Result.failure(error)
        } catch (throwable: Exception) {
            // Rethrowing lets coroutine cancellation propagate instead of being swallowed into a
            // failed Result.
            if (throwable is CancellationException) {
                throw throwable
            }
            Result.failure(throwable)
        }

        // Logging runs before the fold, so a missing-records failure is still logged as an error
        // even though the caller receives RecordsNotFound as a success.
        return result.onFailure { throwable ->
            val message = "Failed to sync physical summary for date: $date"
            logger.error(throwable, message)
            Timber.e(throwable, message)
        }.fold(
            onSuccess = {
                Result.success(it)
            },
            onFailure = {
                when (it) {
                    is SHRecordsNotFoundException -> Result.success(SHSyncStatusWithData.RecordsNotFound)
                    else -> Result.failure(it)
                }
            },
        )
    }
}
