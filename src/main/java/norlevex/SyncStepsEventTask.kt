/*
 * Syncs one day's steps events: it builds the day's interval, reads the events on the injected
 * dispatcher, uploads them, and wraps the outcome in a Result. The steps must run in this order
 * because the upload sends the batch that the read returned. Every failure path passes through the
 * trailing also block. That block logs the failure and turns a missing-records failure into a
 * success status. All other failures, including the mapped Samsung Health errors, stay failures,
 * and only coroutine cancellation escapes as a thrown exception.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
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

internal class SyncStepsEventTask(
    private val logger: SyncLogger,
    private val coroutineDispatcher: CoroutineDispatcher,
    val stepsEventRepository: StepsEventRepository,
    private val transmissionRepository: HealthDataUploader,
    buildEventIntervalUseCase: BuildEventIntervalUseCase,
) {

    suspend fun syncStepsEvent(
        localDate: LocalDate,
        isAutomatic: Boolean,
    ): Result<SHSyncStatusWithData<Int>> = try {
        logger.log("Syncing steps event for date: $localDate")
        // getOrThrow turns a failed interval build into an exception, so the catch blocks below
        // handle it like any other failure.
        val localDateInterval = BuildEventIntervalUseCase.fetchDayData(localDate).getOrThrow()
        logger.log("Fetching steps events for interval: $localDateInterval")
        // Only the repository read runs on the injected dispatcher; the upload afterwards runs in
        // the caller's context.
        val syncStepsWork = withContext(context = coroutineDispatcher) {
            stepsEventRepository.fetchStepsResult(localDateInterval).getOrThrow()
        }
        // A failed upload throws here, which skips the success log and the Synced result.
        transmissionRepository.uploadStepsEvent(
            dataPoint = syncStepsWork,
            isAutomatic = isAutomatic,
        ).getOrThrow()
        logger.log("Synced steps event for date: $localDate")
        // A null count is reported as zero.
        Result.success(
            SHSyncStatusWithData.Synced(
                syncStepsWork.stepsData.accumulatedSteps ?: 0,
            ),
        )
    } catch (e: UnknownHostException) {
        // A host lookup failure is reported as a timeout instead of the raw network exception.
        Result.failure(TimeoutFactory.timeoutException("<this>"))
    } catch (e: HealthDataException) {
        // Samsung Health error codes mapped to SDK exceptions
        val mappedException = when (e.errorCode) {
            3000 -> SamsungHealthNotInstalledException()
            3001 -> SamsungHealthOutdatedException()
            3002 -> SamsungHealthDisabledException()
            3003 -> SamsungHealthNotReadyException()
            else -> e
        }
        // Any other error code passes the original HealthDataException through unchanged.
        Result.failure(mappedException)
    } catch (e: Exception) {
        // Rethrowing cancellation keeps the coroutine cancellable; wrapping it in a Result would
        // let the caller continue after being cancelled, and it also bypasses the logging below.
        if (e is CancellationException) {
            throw e
        }
        Result.failure(e)
    }.also { result ->
        result.exceptionOrNull()?.let { throwable ->
            val message = "Failed to sync steps event for date: $localDate"
            logger.e(throwable = throwable, message = message)
            Timber.e(throwable, message)
            // Because also is inline, this return exits syncStepsEvent itself; a missing-records
            // failure becomes a success status after being logged.
            return when (throwable) {
                is SHRecordsNotFoundException -> Result.success(SHSyncStatusWithData.RecordsNotFound)
                else -> Result.failure(throwable)
            }
        }
    }
}
