/*
 * Syncs one day's hydration events by building that day's interval, fetching the events, uploading
 * each one and reporting the outcome as a Result of SHSyncStatus. Every error is caught and mapped
 * to an SDK exception where one applies. It is logged through both SyncLogger and Timber and
 * returned as a failure. The one exception is a records-not-found error, which becomes a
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

internal class HydrationEventSyncer(
    val logger: SyncLogger,
    val coroutineDispatcher: CoroutineDispatcher,
    val hydrationEventRepository: HydrationRepository,
    val transmissionRepository: HealthDataUploader,
    buildEventIntervalUseCase: BuildEventIntervalUseCase,
) {

    suspend fun syncHydrationEvents(date: LocalDate, isAutomatic: Boolean): Result<SHSyncStatus> {
        val result: Result<SHSyncStatus> = try {
            logger.log("Syncing hydration events for date: $date")

            // A failed interval result throws here, and the generic catch turns it into a failure.
            val interval = BuildEventIntervalUseCase.buildInterval(date).getOrThrow()

            logger.log("Fetching hydration events for interval: $interval")

            // Only the fetch moves to the injected dispatcher; the uploads below run in the
            // caller's context.
            val snapshots = withContext(coroutineDispatcher) {
                hydrationEventRepository.collectHydrationEntries(interval).getOrThrow()
            }

            // Every event is uploaded before any failed upload is reported
            val uploadResults = snapshots.map { snapshot ->
                transmissionRepository.uploadHydrationEvent(snapshot, isAutomatic)
            }
            // The first failure in list order is thrown and any later failures are dropped. An
            // empty fetch uploads nothing and counts as synced.
            uploadResults.forEach { it.getOrThrow() }

            logger.log("Synced hydration events for date: $date")

            Result.success(SHSyncStatus.SYNCED)
        } catch (e: UnknownHostException) {
            Result.failure(e.toTimeoutException())
        } catch (e: HealthDataException) {
            // The listed codes become SDK-specific exceptions, and any other code keeps the
            // original HealthDataException.
            val mapped: Throwable = when (e.errorCode) {
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            Result.failure(mapped)
        } catch (e: Exception) {
            // Rethrown so that coroutine cancellation propagates instead of becoming a failure
            // Result.
            if (e is CancellationException) throw e
            Result.failure(e)
        }

        // A successful result returns here without being logged.
        val error = result.exceptionOrNull() ?: return result

        val message = "Error syncing hydration events for date: $date"
        logger.error(throwable = error, message = message)
        Timber.e(error, message)

        // This error has already been logged above before it is turned into a success status.
        return if (error is SHRecordsNotFoundException) {
            Result.success(SHSyncStatus.RECORDS_NOT_FOUND)
        } else {
            Result.failure(error)
        }
    }
}
