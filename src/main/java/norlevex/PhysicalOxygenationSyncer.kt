/*
 * Syncs one day's physical oxygenation events. It builds a time interval for the date, fetches the
 * events on the injected dispatcher, uploads each one, and reports the outcome as a
 * Result<SHSyncStatus>. Unknown-host errors become timeout failures, and Samsung Health errors
 * become SDK exceptions. Cancellation is rethrown so coroutine cancellation still propagates.
 * Every failure is logged to both the sync logger and Timber, but a not-found failure is returned
 * as a successful RECORDS_NOT_FOUND status.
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

internal class PhysicalOxygenationSyncer(
  private val logger: SyncLogger,
  private val coroutineDispatcher: CoroutineDispatcher,
  private val oxygenationEventRepository: SamsungOxygenSyncer,
  private val transmissionRepository: HealthDataUploader,
  buildEventIntervalUseCase: BuildEventIntervalUseCase,
) {

  suspend fun syncOxygenationEventsForDate(date: LocalDate): Result<SHSyncStatus> {
    val result: Result<SHSyncStatus> = try {
      logger.info("Syncing physical oxygenation events for date: $date")
      // getOrThrow turns a failed interval into an exception that the catches below handle, so
      // nothing is fetched.
      val interval = BuildEventIntervalUseCase.buildInterval(date).getOrThrow()
      logger.info("Fetching physical oxygenation events for interval: $interval")
      val events = withContext(coroutineDispatcher) {
        oxygenationEventRepository.syncOxygenationPhysical(interval).getOrThrow()
      }
      // Uploads run one after another, and all are attempted before any failure is checked.
      val uploads = events.map { transmissionRepository.uploadOxygenationEvent(it, false) }
      // Any failed upload fails the whole sync
      uploads.forEach { it.getOrThrow() }
      logger.info("Synced physical oxygenation events for date: $date")
      Result.success(SHSyncStatus.SYNCED)
    } catch (exception: UnknownHostException) {
      Result.failure(TimeoutFactory.timeoutException())
    } catch (exception: HealthDataException) {
      Result.failure(mapHealthError(exception))
    } catch (exception: Exception) {
      // Rethrowing keeps structured-concurrency cancellation working instead of turning it into a
      // failed Result.
      if (exception is CancellationException) throw exception
      Result.failure(exception)
    }

    // Successful results return here without any failure logging.
    val error = result.exceptionOrNull() ?: return result
    val message = "Failed to sync physical oxygenation events for date: $date"
    logger.error(error, message)
    Timber.e(error, message)
    // For example, if the fetch throws SHRecordsNotFoundException, the generic catch wraps it, it
    // is logged as an error, and then it becomes success(RECORDS_NOT_FOUND).
    return if (error is SHRecordsNotFoundException) {
      Result.success(SHSyncStatus.RECORDS_NOT_FOUND)
    } else {
      result
    }
  }

  // Maps Samsung Health platform error codes to SDK exceptions
  private fun mapHealthError(exception: HealthDataException): Throwable {
    // Codes other than 3000 to 3003 pass the original exception through unchanged.
    return when (exception.errorCode) {
      3000 -> SamsungHealthNotInstalledException()
      3001 -> SamsungHealthOutdatedException()
      3002 -> SamsungHealthDisabledException()
      3003 -> SamsungHealthNotReadyException()
      else -> exception
    }
  }
}
