/*
 * Syncs one day's body summary by building a time interval for the date, fetching the summary for
 * that interval and uploading it, and returns the outcome as a Result carrying a sync status.
 * Every step unwraps its own Result with getOrThrow, so any failure jumps to the shared catch
 * chain. There, Samsung Health error codes become SDK exceptions, and every failure is logged to
 * both the SyncLogger and Timber. A missing-records failure is then turned into a success with a
 * RECORDS_NOT_FOUND status, while cancellation is rethrown.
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

internal class HistoricBodySummarySyncer(
    private val logger: SyncLogger,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val bodySummaryRepository: BodySummaryRepository,
    private val transmissionRepository: HealthDataUploader,
    buildSummaryIntervalUseCase: BuildSummaryIntervalUseCase
) {
    suspend fun syncBodySummary(date: LocalDate, isAutomatic: Boolean): Result<SHSyncStatus> {
        return try {
            logger.log("Syncing body summary for date: $date")
            // The interval comes from the companion's buildInterval, not from the constructor
            // argument.
            val interval: TimeRange = BuildSummaryIntervalUseCase.buildInterval(date).getOrThrow()
            logger.log("Fetching body summary for interval: $interval")
            // Only the repository fetch switches to the injected dispatcher; logging and the
            // upload run in the caller's context.
            val bodySummary = withContext(coroutineDispatcher) {
                bodySummaryRepository.fetchSummary(interval).getOrThrow()
            }
            transmissionRepository.uploadBodySummary(
                bodySummary,
                isAutomatic
            ).getOrThrow()
            logger.log("Synced body summary for date: $date")
            Result.success(SHSyncStatus.SYNCED)
        } catch (e: UnknownHostException) {
            // A failed host lookup is reported as the timeout exception from TimeoutErrors rather
            // than as the raw network error.
            Result.failure(TimeoutErrors.timeoutException("<this>"))
        } catch (e: HealthDataException) {
            // Map Samsung Health error codes to SDK exceptions
            val mappedEx = when (e.errorCode) {
                3000 ->
                    SamsungHealthNotInstalledException()

                3001 ->
                    SamsungHealthOutdatedException()

                3002 ->
                    SamsungHealthDisabledException()

                3003 ->
                    SamsungHealthNotReadyException()

                else -> e
            }
            Result.failure(mappedEx)
        } catch (c: CancellationException) {
            // Rethrown before the generic catch so that coroutine cancellation is not turned into
            // a failed Result.
            throw c
        } catch (e: Exception) {
            Result.failure(e)
        }.let { result ->
            result.exceptionOrNull()?.let { throwable ->
                val message = "Error syncing body summary for date: $date"
                logger.logError(throwable = throwable, message = message)
                Timber.e(throwable, message)
                // A records-not-found failure is still logged as an error before it is reported as
                // a successful RECORDS_NOT_FOUND status.
                if (throwable is SHRecordsNotFoundException) {
                    Result.success(SHSyncStatus.RECORDS_NOT_FOUND)
                } else result
            } ?: result
        }
    }
}
