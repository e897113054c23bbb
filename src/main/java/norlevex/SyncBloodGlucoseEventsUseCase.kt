/*
 * Reads one day's blood glucose events from Samsung Health and uploads each one, reporting the
 * outcome as a Result of SHSyncStatus. The date is first turned into an interval, the events are
 * read on the injected dispatcher, and each event goes to the uploader with the manual flag.
 * Failures are normalised: host lookup errors become timeouts, known Samsung Health error codes
 * become specific exceptions, and cancellation is rethrown. A records-not-found failure is still
 * logged, but it is reported as a successful RECORDS_NOT_FOUND status.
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

/** Syncs blood glucose events for a date. */
internal class SyncBloodGlucoseEventsUseCase(
    private val logger: SyncLogger,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val bloodGlucoseEventRepository: BloodGlucoseRepository,
    private val transmissionRepository: HealthDataUploader,
    private val buildEventIntervalUseCase: BuildEventIntervalUseCase,
) {
    public suspend fun syncBloodGlucoseEvents(
        date: LocalDate,
        isAutomatic: Boolean,
    ): Result<SHSyncStatus> {
        val result: Result<SHSyncStatus> =
            try {
                logger.info("Syncing blood glucose events for date: $date")
                // getOrThrow turns a failed interval build into an exception, so it goes through
                // the same catch blocks as read and upload errors.
                val interval = buildEventIntervalUseCase.fetchDayData(date).getOrThrow()
                logger.info("Fetching blood glucose events for interval: $interval")
                // Only the read runs on the injected dispatcher; the uploads run in the caller's
                // context.
                withContext(coroutineDispatcher) {
                        bloodGlucoseEventRepository.readBloodGlucose(interval).getOrThrow()
                    }
                    .map {
                        transmissionRepository.uploadBloodGlucoseEvent(it, isAutomatic)
                    }
                    // Every event is uploaded before the first failure is thrown
                    .forEach { it.getOrThrow() }
                logger.info("Synced blood glucose events for date: $date")
                Result.success(SHSyncStatus.SYNCED)
            } catch (th: UnknownHostException) {
                Result.failure(th.timeoutException())
            } catch (th: HealthDataException) {
                Result.failure(th.mapHealthDataException())
            } catch (th: Exception) {
                // Rethrown so that coroutine cancellation propagates instead of being reported as
                // a failed sync.
                if (th is CancellationException) {
                    throw th
                }
                Result.failure(th)
            }
        // A success returns here without logging; every failure is logged below before it is
        // returned.
        val throwable = result.exceptionOrNull() ?: return result
        val message = "Failed to sync blood glucose events for date: $date"
        Timber.e(throwable, message)
        return if (throwable is SHRecordsNotFoundException) {
            Result.success(SHSyncStatus.RECORDS_NOT_FOUND)
        } else {
            Result.failure(throwable)
        }
    }

    /**
     * Codes 3000 to 3003 each map to a dedicated exception; any other code keeps the original
     * exception.
     */
    private fun HealthDataException.mapHealthDataException(): Throwable =
        when (errorCode) {
            3000 ->
                SamsungHealthNotInstalledException()
            3001 ->
                SamsungHealthOutdatedException()
            3002 ->
                SamsungHealthDisabledException()
            3003 ->
                SamsungHealthNotReadyException()
            else -> this
        }
}
