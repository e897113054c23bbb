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

import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.SHSyncStatusWithData

import java.net.UnknownHostException
import java.time.LocalDate
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import timber.log.Timber

internal class BodySummarySyncer(
    private val logger: SyncLogger,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val bodySummaryRepository: BodySummaryRepository,
    private val transmissionRepository: TransmissionRepository,
    private val buildSummaryIntervalUseCase: BuildSummaryIntervalUseCase
) {
    suspend fun syncBodySummary(
        date: LocalDate
    ): Result<SHSyncStatusWithData> {
        var syncResult: Result<SHSyncStatusWithData> = try {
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
                    syncData = shBodySummary.toBodySummary()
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
