/*
 * Syncs one day of physical events. It builds the day's time range, loads the events on the
 * injected dispatcher through PhysicalEventLoader, uploads each one and returns Synced with the
 * events mapped to domain models. Any failure becomes a failed Result: unknown-host errors become
 * a timeout exception and health SDK errors are mapped by code, while cancellation is rethrown.
 * Every failure is logged, and only then is a records-not-found failure turned into a
 * RecordsNotFound success.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.SHActivityEvent
import io.prirotec.sdk.samsung.domain.model.SHSyncStatusWithData
import java.net.UnknownHostException
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class ActivityEventsSyncer(
    private val logger: SyncLogger,
    private val coroutineDispatcher: CoroutineDispatcher,
    val physicalEventRepository: PhysicalEventRepository,
    private val transmissionRepository: HealthDataUploader,
    buildEventIntervalUseCase: BuildEventIntervalUseCase,
) {
    suspend fun syncPhysicalEvents(date: LocalDate): Result<SHSyncStatusWithData<List<SHActivityEvent>>> {
        val result: Result<SHSyncStatusWithData<List<SHActivityEvent>>> = try {
            logger.info("Syncing physical events for date: $date")
            // A failed range lookup throws here, so it reaches the catch blocks and is logged like
            // any other failure.
            val timeRange: TimeRange = BuildEventIntervalUseCase.fetchDayData(date).getOrThrow()
            logger.info("Fetching physical events for interval: $timeRange")
            // PhysicalEventLoader runs inside withContext, so loading runs on
            // coroutineDispatcher while the uploads below run on the caller's context.
            val events = withContext(coroutineDispatcher) {
                PhysicalEventLoader(this@ActivityEventsSyncer, timeRange).execute()
            }
            // Every event is uploaded first; failures are only checked afterwards
            val uploaded = events.map { event ->
                transmissionRepository
                    .uploadPhysicalEvent(
                        dataPoint = event,
                        isAutomatic = false,
                    )
            }
            // The first failed upload's exception becomes the sync failure, so Synced is returned
            // only when every upload succeeded; an empty event list still yields Synced with an
            // empty list.
            uploaded.forEach { it.getOrThrow() }
            logger.info("Synced physical events for date: $date")
            Result.success(
                SHSyncStatusWithData.Synced(
                    events.map(PhysicalEventMapper::toDomain),
                )
            )
        } catch (throwable: UnknownHostException) {
            Result.failure(throwable.timeoutException())
        } catch (throwable: HealthDataException) {
            Result.failure(mapHealthError(throwable))
        } catch (throwable: Exception) {
            // Cancellation is rethrown rather than wrapped, so the calling coroutine can still be
            // cancelled.
            if (throwable is CancellationException) {
                throw throwable
            }
            Result.failure(throwable)
        }
        // Logging runs before recovery, so a records-not-found failure is still logged even though
        // the caller receives a success.
        return result.onFailure { throwable ->
            val message = "Failed to sync physical events for date: $date"
            logger.error(throwable = throwable, message = message)
            Timber.e(throwable, message)
        }.recoverCatching { throwable ->
            when (throwable) {
                is SHRecordsNotFoundException -> {
                    // Other throwables are rethrown inside recoverCatching, which wraps them back
                    // into a failed Result.
                    SHSyncStatusWithData.RecordsNotFound
                }
                else ->
                    throw throwable
            }
        }
    }

    // Maps Samsung Health error codes to SDK exceptions; unknown codes keep the original exception
    private fun mapHealthError(
        throwable: HealthDataException,
    ): Throwable {
        return when (throwable.errorCode) {
            3000 ->
                SamsungHealthNotInstalledException()
            3001 ->
                SamsungHealthOutdatedException()
            3002 ->
                SamsungHealthDisabledException()
            3003 ->
                SamsungHealthNotReadyException()
            else ->
                throwable
        }
    }
}
