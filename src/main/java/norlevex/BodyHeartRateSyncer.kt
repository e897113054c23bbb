/*
 * Syncs one day's body heart rate events. It resolves the day's interval, loads the events on the
 * injected dispatcher, uploads each one and reports a sync status wrapped in Result. Failures are
 * logged to both the sync logger and Timber. Specific exception types are mapped to tailored
 * results, while cancellation always escapes.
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

internal class BodyHeartRateSyncer(
    private val logger: SyncLogger,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val heartRateEventRepository: HeartRateRepository,
    private val transmissionRepository: HealthDataUploader,
    private val buildEventIntervalUseCase: BuildEventIntervalUseCase,
) {

    suspend fun syncBodyHeartRateEvents(
        date: LocalDate,
        isAutomatic: Boolean,
    ): Result<SHSyncStatus> {
        try {
            logger.log("Syncing body heart rate events for date: $date")
            // A failed interval Result throws here, so it is handled by the catch blocks below.
            val dateRange = buildEventIntervalUseCase.fetchDayData(date).getOrThrow()
            logger.log("Fetching body heart rate events for interval: $dateRange")
            // Only loading moves to the injected dispatcher; the uploads run in the caller's
            // context.
            val heartRateEvents = withContext(coroutineDispatcher) {
                heartRateEventRepository.loadBodyEvents(dateRange).getOrThrow()
            }
            val uploadResults = heartRateEvents.map { heartRateEvent ->
                transmissionRepository.uploadHeartRateEvent(
                    dataPoint = heartRateEvent,
                    isAutomatic = isAutomatic,
                )
            }
            // All events are uploaded first; the first failure is rethrown afterwards
            uploadResults.forEach { it.getOrThrow() }
            logger.log("Synced body heart rate events for date: $date")
            // This is also reached when no events load, because an empty list has no failure to
            // rethrow.
            return Result.success(SHSyncStatus.SYNCED)

        } catch (e: UnknownHostException) {
            // A host lookup failure is converted by timeoutException before it is logged and
            // returned.
            val throwable = e.timeoutException()
            "Failed to sync body heart rate events for date: $date".let { message ->
                logger.e(throwable, message)
                Timber.e(throwable, message)
            }
            return Result.failure(throwable)

        } catch (e: CancellationException) {
            // This is caught before the broader handlers so that cancellation is never turned into
            // a failure Result.
            throw e

        } catch (e: HealthDataException) {
            // For example, errorCode 3002 becomes SamsungHealthDisabledException, while any
            // unlisted code returns the original exception.
            val throwable = when (e.errorCode) {
                // Samsung Health SDK error codes
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            "Failed to sync body heart rate events for date: $date".let { message ->
                logger.e(throwable, message)
                Timber.e(throwable, message)
            }
            return Result.failure(throwable)
        } catch (e: Exception) {
            "Failed to sync body heart rate events for date: $date".let { message ->
                logger.e(e, message)
                Timber.e(e, message)
            }
            // Wherever it is thrown inside the try, this exception is still logged as an error but
            // reported as a success with RECORDS_NOT_FOUND.
            if (e is SHRecordsNotFoundException) {
                return Result.success(SHSyncStatus.RECORDS_NOT_FOUND)
            } else {
                return Result.failure(e)
            }
        }
    }
}
