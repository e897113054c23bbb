/*
 * Syncs one day's physical summary. It builds a time interval for the date, reads the summary on
 * the injected dispatcher, and uploads it through the transmission repository. Every failure ends
 * up in a single Result, with network and Samsung Health errors turned into SDK exceptions. That
 * failure is then logged once to both the sync logger and Timber before it is returned.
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
import java.net.UnknownHostException
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class HistoricPhysicalSummarySyncer(
    private val logger: SyncLogger,
    private val coroutineDispatcher: CoroutineDispatcher,
    val physicalSummaryRepository: PhysicalSummaryRepository,
    private val transmissionRepository: HealthDataUploader,
    private val buildSummaryIntervalUseCase: BuildSummaryIntervalUseCase,
) {

    suspend fun syncPhysicalSummary(
        date: LocalDate,
        isAutomatic: Boolean
    ): Result<SHSyncStatus> {
        // Each step unwraps its Result with getOrThrow, so the first failing step jumps straight
        // to the catch blocks and skips the steps after it.
        val result: Result<SHSyncStatus> = try {
            logger.log("Syncing physical summary for date: $date")

            val interval = buildSummaryIntervalUseCase.buildInterval(date).getOrThrow()
            logger.log("Fetching physical summary for interval: $interval")

            // Only the read runs on coroutineDispatcher, while the upload and logging stay in the
            // caller's context.
            val physicalSummary: PhysicalSummary = withContext(coroutineDispatcher) {
                physicalSummaryRepository.readPhysicalSummary(interval).getOrThrow()
            }

            transmissionRepository.uploadPhysicalSummary(
                dataPoint = physicalSummary,
                isAutomatic = isAutomatic,
            ).getOrThrow()
            logger.log("Synced physical summary for date: $date")

            Result.success(SHSyncStatus.SYNCED)
        } catch (throwable: UnknownHostException) {
            // An unreachable host is reported as a timeout, not as a raw network error.
            Result.failure(SHTimeoutException())
        } catch (throwable: HealthDataException) {
            // Samsung Health error codes are turned into the SDK's own exceptions.
            Result.failure(
                when (throwable.errorCode) {
                    3000 -> SamsungHealthNotInstalledException()
                    3001 -> SamsungHealthOutdatedException()
                    3002 -> SamsungHealthDisabledException()
                    3003 -> SamsungHealthNotReadyException()
                    else -> throwable
                }
            )
        } catch (throwable: Exception) {
            // Rethrowing keeps coroutine cancellation propagating instead of turning it into a
            // failed Result.
            if (throwable is CancellationException) {
                throw throwable
            }
            Result.failure(throwable)
        }

        // A success returns unchanged and skips the failure logging.
        val error = result.exceptionOrNull() ?: return result
        val message = "Failed to sync physical summary for date: $date"
        logger.log(error, message)
        Timber.e(error, message)
        // A missing-records failure is still logged, but the caller gets success with
        // RECORDS_NOT_FOUND. For example, a day with no data does not count as a failed sync.
        return when (error) {
            is SHRecordsNotFoundException -> Result.success(SHSyncStatus.RECORDS_NOT_FOUND)
            else -> Result.failure(error)
        }
    }
}
