/*
 * Syncs one day of physical events from Samsung Health and returns a Result of SHSyncStatus. It
 * builds the day's interval, reads the events on the injected dispatcher, then uploads each event.
 * Errors are turned into SDK exceptions and logged. A records-not-found failure is reported as a
 * RECORDS_NOT_FOUND success.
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

/**
 * Handles syncing of physical events from Samsung Health.
 */
internal class PhysicalEventSyncer(
    private val logger: SyncLogger,
    private val coroutineDispatcher: CoroutineDispatcher,
    val physicalEventRepository: PhysicalEventRepository,
    private val transmissionRepository: HealthDataUploader,
    private val buildEventIntervalUseCase: BuildEventIntervalUseCase,
) {
    suspend fun syncPhysicalEvents(date: LocalDate, isAutomatic: Boolean): Result<SHSyncStatus> {
        val result: Result<SHSyncStatus> = try {
            logger.info("Syncing physical events for date: $date")
            // getOrThrow turns a failed interval Result into an exception, so the catch blocks
            // below handle it like any other failure.
            val interval = buildEventIntervalUseCase.fetchDayData(date).getOrThrow()
            logger.info("Fetching physical events for interval: $interval")
            // Only the repository read moves to the injected dispatcher; uploads run in the
            // caller's context.
            val events = withContext(coroutineDispatcher) {
                physicalEventRepository.loadExercises(interval).getOrThrow()
            }
            // map is eager, so every upload is tried before any result is checked; forEach then
            // rethrows the first failure. An empty event list reaches SYNCED.
            events.map {
                transmissionRepository.uploadPhysicalEvent(
                    dataPoint = it,
                    isAutomatic = isAutomatic
                )
            }.forEach { it.getOrThrow() }
            logger.info("Synced physical events for date: $date")
            Result.success(SHSyncStatus.SYNCED)
        } catch (e: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(
                when (e.errorCode) {
                    3000 -> SamsungHealthNotInstalledException()
                    3001 -> SamsungHealthOutdatedException()
                    3002 -> SamsungHealthDisabledException()
                    3003 -> SamsungHealthNotReadyException()
                    else -> e
                }
            )
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being caught by the
            // generic Exception branch.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }

        val throwable = result.exceptionOrNull() ?: return result
        val message = "Failed to sync physical events for date: $date"
        logger.error(throwable = throwable, message = message)
        Timber.e(throwable, message)
        // A records-not-found failure is still logged above, even though it is returned as a
        // success.
        return if (throwable is SHRecordsNotFoundException) {
            // If records not found, we still consider it a success
            // but with a different status
            Result.success(SHSyncStatus.RECORDS_NOT_FOUND)
        } else {
            Result.failure(throwable)
        }
    }
}
