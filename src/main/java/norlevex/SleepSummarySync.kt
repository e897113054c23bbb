/*
 * Syncs one day's sleep summaries. It builds a request interval for the date, fetches the
 * summaries on the injected dispatcher, uploads each one, and returns a Result of SHSyncStatus.
 * Failures are caught in one place and mapped: an unknown host becomes a timeout exception, known
 * Samsung Health error codes become SDK exceptions, and coroutine cancellation is rethrown. Every
 * failure is logged before it is returned, and a records-not-found failure becomes a
 * RECORDS_NOT_FOUND success.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException

import io.prirotec.sdk.samsung.domain.enums.SHSyncStatus
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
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

internal class SleepSummarySync(
    private val logger: SyncLogger,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val sleepSummaryRepository: SleepSummaryRepository,
    private val transmissionRepository: HealthDataUploader,
    private val buildSleepSummaryIntervalUseCase: BuildSleepSummaryIntervalUseCase,
) {
    /**
     * Returns SYNCED only when every upload succeeds. isAutomatic is passed unchanged to each upload.
     */
    suspend fun syncSleepSummaries(date: LocalDate, isAutomatic: Boolean): Result<SHSyncStatus> {
        val result: Result<SHSyncStatus> = try {
            logger.log("Syncing sleep summaries for date: $date")

            // getOrThrow turns a failed interval build into an exception caught below, so nothing
            // is fetched for that date.
            val requestDateTimeInterval = buildSleepSummaryIntervalUseCase.build(date).getOrThrow()
            logger.log("Fetching sleep summaries for interval: $requestDateTimeInterval")

            // Every summary is uploaded first; the first failed upload then fails the sync.
            withContext(coroutineDispatcher) {
                // Only the fetch runs on the injected dispatcher; the uploads run in the caller's
                // context.
                sleepSummaryRepository.getSleepSummary(requestDateTimeInterval).getOrThrow()
            }.map {
                transmissionRepository.uploadSleepSummary(it, isAutomatic)
            }.forEach {
                // If the fetch returns an empty list, nothing is uploaded and the sync still
                // counts as SYNCED.
                it.getOrThrow()
            }

            logger.log("Synced sleep summaries for date: $date")

            Result.success(SHSyncStatus.SYNCED)
        } catch (e: UnknownHostException) {
            Result.failure(TimeoutErrors.newTimeoutException("<this>"))
        } catch (e: HealthDataException) {
            // Known Samsung Health error codes become SDK exceptions, any other stays as it is.
            val exception = when (e.errorCode) {
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            Result.failure(exception)
        } catch (e: Exception) {
            // On the JVM the coroutine CancellationException is this same type, so rethrowing
            // keeps cancellation propagating instead of turning it into a failed result.
            if (e is CancellationException) throw e
            Result.failure(e)
        }

        // Successful results return here without logging; only failures go on to logging and
        // mapping.
        val throwable = result.exceptionOrNull() ?: return result
        val message = "Failed to sync sleep summaries for date: $date"
        logger.log(throwable, message)
        // Records-not-found is logged here like any failure before the next step turns it into a
        // success.
        Timber.e(throwable, message)
        // Records not found is reported as a successful status.
        return when (throwable) {
            is SHRecordsNotFoundException -> Result.success(SHSyncStatus.RECORDS_NOT_FOUND)
            else -> Result.failure(throwable)
        }
    }
}
