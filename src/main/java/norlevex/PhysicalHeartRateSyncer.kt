/*
 * Syncs one day of physical heart rate events from Samsung Health. It builds the day's interval,
 * reads the events on the injected dispatcher, uploads each one, and wraps the outcome in a Result
 * of SHSyncStatus. Caught failures are mapped, then logged to both the sync logger and Timber, and
 * a records-not-found failure is finally turned into a success status.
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

internal class PhysicalHeartRateSyncer
constructor(
    private val logger: SyncLogger,
    private val coroutineDispatcher: CoroutineDispatcher,
    val heartRateEventRepository: HeartRateEventRepository,
    private val transmissionRepository: HealthDataUploader,
    private val buildEventIntervalUseCase: BuildEventIntervalUseCase,
) {

  suspend fun syncHeartRateEvents(date: LocalDate): Result<SHSyncStatus> {
    val result: Result<SHSyncStatus> =
        try {
          logger.debug("Syncing physical heart rate events for date: $date")
          // getOrThrow sends a failed interval build into the catch blocks below like any other
          // error.
          val intervalToRead = buildEventIntervalUseCase.fetchDayData(date).getOrThrow()
          logger.debug("Fetching physical heart rate events for interval: $intervalToRead")

          // Only the read moves to the dispatcher; the uploads run in the caller's context.
          withContext(coroutineDispatcher) {
                heartRateEventRepository.loadPhysicalEvents(intervalToRead).getOrThrow()
              }
              .map { heartRateEvent -> transmissionRepository.uploadHeartRateEvent(heartRateEvent, false) }
              .onEach { it.getOrThrow() }
              .also { logger.debug("Synced physical heart rate events for date: $date") }

          // Reached only when the read and every upload result succeeded.
          Result.success(SHSyncStatus.SYNCED)
        } catch (exception: UnknownHostException) {
          Result.failure(exception.timeoutException)
        } catch (exception: HealthDataException) {
          // Map Samsung Health error codes to the SDK's own exceptions
          val newException: Throwable = when (exception.errorCode) {
              3000 -> SamsungHealthNotInstalledException()
              3001 -> SamsungHealthOutdatedException()
              3002 -> SamsungHealthDisabledException()
              3003 -> SamsungHealthNotReadyException()
              else -> exception
          }
          Result.failure(newException)
        } catch (exception: Exception) {
          // Cancellation is rethrown rather than turned into a failed Result, so cancelling the
          // caller is not swallowed here.
          if (exception is CancellationException) throw exception
          Result.failure(exception)
        }
            .onFailure { throwable ->
              logger.throwable(throwable, "Failed to sync physical heart rate events for date: $date")
              Timber.e(throwable, "Failed to sync physical heart rate events for date: $date")
            }

    // This runs after the failure logging, so a missing-records case is still logged before being
    // reported as RECORDS_NOT_FOUND.
    result.exceptionOrNull().let {
      when (it) {
        is SHRecordsNotFoundException -> return Result.success(SHSyncStatus.RECORDS_NOT_FOUND)
        else -> {}
      }
    }

    return result
  }
}
