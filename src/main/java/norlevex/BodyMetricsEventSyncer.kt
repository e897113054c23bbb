/*
 * The body metrics event syncer (syncBodyMetrics(date, Boolean)) that
 * UseCaseProvider hands to BackgroundSyncWorker and SyncController, built like the other event
 * syncers: it builds the day's interval, reads the body composition records on the injected
 * dispatcher, uploads each one through uploadBodyMetricsEvent and reports SYNCED; a
 * records-not-found failure is logged and reported as a RECORDS_NOT_FOUND success.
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

internal class BodyMetricsEventSyncer(
    private val logger: SyncLogger,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val bodyCompositionRepository: BodyCompositionRepository,
    private val transmissionRepository: HealthDataUploader,
    private val buildEventIntervalUseCase: BuildEventIntervalUseCase,
) {
    /**
     * Returns SYNCED when every upload succeeds, RECORDS_NOT_FOUND as a success when no records
     * exist, and a failed Result otherwise; isAutomatic is passed unchanged to each upload.
     */
    suspend fun syncBodyMetrics(date: LocalDate, isAutomatic: Boolean): Result<SHSyncStatus> {
        return try {
            logger.log("Syncing body metrics events for date: $date")
            // A date outside the last 30 days, or any other range failure, is thrown here by
            // getOrThrow and then handled by the catch blocks below like every other failure.
            val interval = buildEventIntervalUseCase.fetchDayData(date).getOrThrow()
            logger.log("Fetching body metrics events for interval: $interval")
            // Only the read runs on coroutineDispatcher; the uploads after it run on the caller's
            // context, and a failed read throws out of this block.
            val events = withContext(coroutineDispatcher) {
                bodyCompositionRepository.fetchRecords(interval).getOrThrow()
            }
            // Every event is uploaded before any result is checked, so one failed upload does not
            // stop the later ones; the first failure's exception then becomes the sync failure,
            // and an empty list still reports SYNCED.
            events
                .map { event -> transmissionRepository.uploadBodyMetricsEvent(event, isAutomatic) }
                .forEach { it.getOrThrow() }
            logger.log("Synced body metrics events for date: $date")
            Result.success(SHSyncStatus.SYNCED)
        } catch (e: UnknownHostException) {
            // An unknown-host error is not returned as is but replaced by what timeoutException
            // builds from it.
            Result.failure<SHSyncStatus>(e.timeoutException())
        } catch (e: HealthDataException) {
            // Codes 3000 to 3003 become the not installed, outdated, disabled and not ready
            // exceptions; any other code keeps the original HealthDataException.
            Result.failure<SHSyncStatus>(
                when (e.errorCode) {
                    3000 -> SamsungHealthNotInstalledException()
                    3001 -> SamsungHealthOutdatedException()
                    3002 -> SamsungHealthDisabledException()
                    3003 -> SamsungHealthNotReadyException()
                    else -> e
                }
            )
        } catch (e: Exception) {
            // Cancellation is rethrown instead of being wrapped, so the calling coroutine can
            // still be cancelled.
            if (e is CancellationException) throw e
            Result.failure<SHSyncStatus>(e)
        }.fold(
            { status -> Result.success(status) },
            { throwable ->
                val message = "Failed to sync body metrics events for date: $date"
                // Every failure is logged to both loggers before recovery, so a records-not-found
                // failure is logged even though the caller receives a success.
                logger.error(throwable, message)
                Timber.e(throwable, message)
                // Only SHRecordsNotFoundException turns into a success: a day with no body
                // composition records yields Result.success(RECORDS_NOT_FOUND), while any other
                // throwable stays a failure.
                when (throwable) {
                    is SHRecordsNotFoundException -> Result.success(SHSyncStatus.RECORDS_NOT_FOUND)
                    else -> Result.failure(throwable)
                }
            }
        )
    }
}
