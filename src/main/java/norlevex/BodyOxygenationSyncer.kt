/*
 * Syncs one day of body oxygenation events and reports the outcome as a Result rather than by
 * throwing. It builds the day's interval from the start date, reads the events from the oxygen
 * source on the injected dispatcher, then transmits each event. Every thrown error is turned into
 * a failure, except coroutine cancellation, which is rethrown. Failures are logged to both SyncLogger
 * and Timber. A records-not-found failure is downgraded to a RECORDS_NOT_FOUND status.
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

internal class BodyOxygenationSyncer(
    val logger: SyncLogger,
    val coroutineDispatcher: CoroutineDispatcher,
    val oxygenationEventRepository: SamsungOxygenSyncer,
    val transmissionRepository: HealthDataUploader,
    private val buildEventIntervalUseCase: BuildEventIntervalUseCase
) {

    /**
     * isAutomatic is passed unchanged to every transmission; the result is always SYNCED,
     * RECORDS_NOT_FOUND or a failure.
     */
    suspend fun syncBodyOxygenationEvents(from: LocalDate, isAutomatic: Boolean): Result<SHSyncStatus> {
        val result: Result<SHSyncStatus> = try {
            logger.log("Syncing body oxygenation events for date: " + from)
            // getOrThrow turns a failed interval into an exception, so it is caught, logged and
            // returned like any other error below.
            val interval = buildEventIntervalUseCase.fetchDayData(from).getOrThrow()
            logger.log("Fetching body oxygenation events for interval: " + interval)
            // Only the repository read runs on coroutineDispatcher; the transmissions afterwards
            // run on the caller's context.
            val oxygenationEvents = withContext(coroutineDispatcher) {
                oxygenationEventRepository.syncOxygenationBody(interval).getOrThrow()
            }
            // Every event is transmitted before any result is checked, so one failure does not
            // stop the rest: with three events where the second fails, all three are sent and the
            // sync reports the second's failure. An empty list yields SYNCED with nothing sent.
            val oxygenationEventTransmissions = oxygenationEvents.map {
                transmissionRepository.uploadOxygenationEvent(it, isAutomatic)
            }
            // Any failed transmission fails the whole sync
            oxygenationEventTransmissions.forEach { it.getOrThrow() }
            logger.log("Synced body oxygenation events for date: " + from)
            Result.success(SHSyncStatus.SYNCED)
        } catch (e: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(e.toSamsungHealthException())
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation propagating instead of being returned as a
            // sync failure.
            if (e is CancellationException) {
                throw e
            } else {
                Result.failure(e)
            }
        }

        // A successful result returns here without logging.
        val e = result.exceptionOrNull() ?: return result
        val errorMessage = "Error syncing body oxygenation events for date: " + from
        logger.logError(e, errorMessage)
        Timber.e(e, errorMessage)
        // A missing-records failure is still logged, but callers receive a success status instead
        // of an error.
        return if (e is SHRecordsNotFoundException) {
            Result.success(SHSyncStatus.RECORDS_NOT_FOUND)
        } else {
            Result.failure(e)
        }
    }

    // Maps Samsung Health error codes to the SDK's exceptions; other codes keep the original exception
    private fun HealthDataException.toSamsungHealthException(): Throwable {
        var throwable = when (errorCode) {
            3000 -> SamsungHealthNotInstalledException()
            3001 -> SamsungHealthOutdatedException()
            3002 -> SamsungHealthDisabledException()
            3003 -> SamsungHealthNotReadyException()
            else -> this
        }
        return throwable
    }
}
