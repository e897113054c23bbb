/*
 * Syncs one day of blood pressure events: it builds the day's interval, loads the records on the
 * injected dispatcher, uploads each one and reports SYNCED. Thrown errors are caught and turned
 * into a failed Result, with host lookup and Samsung Health errors mapped first. The fold then
 * logs every failure and reports a records-not-found failure as a RECORDS_NOT_FOUND success.
 * Cancellation is rethrown rather than wrapped.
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

internal class BloodPressureSyncer(
    private val logger: SyncLogger,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val bloodPressureEventRepository: BloodPressureRepository,
    private val transmissionRepository: HealthDataUploader,
    // Not stored: the interval is built through a static call.
    buildEventIntervalUseCase: BuildEventIntervalUseCase
) {
    suspend fun syncForDate(date: LocalDate, isAutomatic: Boolean): Result<SHSyncStatus> {
        return try {
            logger.debug(message = "Syncing blood pressure events for date: $date")

            // getOrThrow sends a failed interval into the catch blocks below, so it is logged and
            // returned like any other failure.
            val interval = BuildEventIntervalUseCase.fetchDayData(date).getOrThrow()

            logger.debug(message = "Fetching blood pressure events for interval: $interval")

            // Only the repository load moves to the dispatcher; uploads and logging run in the
            // caller's context.
            val events = withContext(coroutineDispatcher) {
                bloodPressureEventRepository.loadBloodPressureRecords(interval).getOrThrow()
            }

            // map runs every upload before forEach checks any result, so all events are tried and
            // then the first failure is thrown; with no events the day is still SYNCED.
            events
                .map { event ->
                    transmissionRepository.uploadBloodPressureEvent(
                        dataPoint = event, isAutomatic = isAutomatic
                    )
                }
                .forEach { res -> res.getOrThrow() }

            logger.info(message = "Synced blood pressure events for date: $date")

            Result.success(SHSyncStatus.SYNCED)
        } catch (e: UnknownHostException) {
            // Host lookup failures are returned as the exception built by timeoutException()
            // instead of the raw one.
            Result.failure<SHSyncStatus>(e.timeoutException())
        } catch (e: HealthDataException) {
            // A known code replaces the original exception, so its message and stack trace are not
            // kept; any other code keeps e itself.
            Result.failure<SHSyncStatus>(
                // Samsung Health error codes mapped to SDK exceptions
                when (e.errorCode) {
                    3000 -> SamsungHealthNotInstalledException()
                    3001 -> SamsungHealthOutdatedException()
                    3002 -> SamsungHealthDisabledException()
                    3003 -> SamsungHealthNotReadyException()
                    else -> e
                }
            )
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation propagates instead of becoming a failed Result,
            // which this catch-all would otherwise produce.
            if (e is CancellationException) throw e
            Result.failure<SHSyncStatus>(e)
        }.fold(
            { status -> Result.success(status) },
            { throwable ->
                val message = "Failed to sync blood pressure events for date: $date"

                // Every failure, including records-not-found, is written to both the SDK logger
                // and Timber before it is classified.
                logger.error(message = message, throwable = throwable)
                Timber.e(throwable, message)

                // A records-not-found failure from any step becomes success(RECORDS_NOT_FOUND), so
                // callers see no error for that day.
                when (throwable) {
                    is SHRecordsNotFoundException ->
                        Result.success(SHSyncStatus.RECORDS_NOT_FOUND)

                    else -> Result.failure(throwable)
                }
            }
        )
    }
}
