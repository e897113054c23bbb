/*
 * Syncs one day's sleep summaries: an interval is built for the date, sleep sessions are read on
 * the injected dispatcher, each one is uploaded, and the read summaries are mapped into a Synced
 * result. syncSleepSummary is the only entry point; it turns thrown errors into a failed Result, logs
 * every failure to both the sync logger and Timber, and reports a missing-records failure as a
 * successful RecordsNotFound status.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.SHSleepSummary
import io.prirotec.sdk.samsung.domain.model.SHSyncStatusWithData
import java.net.UnknownHostException
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class SleepSummarySyncer(
    private val logger: SyncLogger,
    private val coroutineDispatcher: CoroutineDispatcher,
    val sleepSummaryRepository: SleepSummaryRepository,
    private val transmissionRepository: HealthDataUploader,
    private val buildSleepSummaryIntervalUseCase: BuildSleepSummaryIntervalUseCase,
) {
    suspend fun syncSleepSummary(date: LocalDate): Result<SHSyncStatusWithData<List<SHSleepSummary>>> {
        val syncResult: Result<SHSyncStatusWithData<List<SHSleepSummary>>> = try {
            syncDate(date)
        } catch (error: UnknownHostException) {
            // A host lookup failure is reported as the SDK's timeout exception instead of being
            // passed through.
            Result.failure(SHTimeoutException())
        } catch (error: HealthDataException) {
            Result.failure(error.mapToSamsungHealthException())
        } catch (error: Exception) {
            // Coroutine cancellation must propagate
            if (error is CancellationException) throw error
            Result.failure(error)
        }

        // Logging happens here, after the catch blocks, so failures thrown from syncDate are
        // logged the same way; only SHRecordsNotFoundException is then turned back into success,
        // so a day with no records yields success(RecordsNotFound) instead of an error.
        return syncResult.fold(
            onSuccess = { success ->
                Result.success(success)
            },
            onFailure = { error ->
                logger.log(
                    "Failed to sync sleep summaries for date: $date",
                    error,
                )

                Timber.e(error, "Failed to sync sleep summaries for date: $date")

                when (error) {
                    is SHRecordsNotFoundException -> Result.success(SHSyncStatusWithData.RecordsNotFound)
                    else -> Result.failure(error)
                }
            }
        )
    }

    private suspend fun syncDate(date: LocalDate): Result<SHSyncStatusWithData<List<SHSleepSummary>>> {
        logger.log("Syncing sleep summaries for date: $date")

        // getOrThrow rethrows an interval-building failure so the catch blocks in syncSleepSummary
        // classify it like any other error.
        val interval = buildSleepSummaryIntervalUseCase.buildInterval(date).getOrThrow()

        logger.log("Fetching sleep summaries for interval: $interval")

        // Only the repository read moves to the injected dispatcher; the uploads below run in the
        // caller's context.
        val summaries = withContext(coroutineDispatcher) {
            sleepSummaryRepository.getSleepSummary(interval).getOrThrow()
        }

        // Every summary is uploaded before the first failure is raised
        val uploadResults = summaries.map { summary ->
            transmissionRepository.uploadSleepSummary(summary, false)
        }
        uploadResults.forEach { it.getOrThrow() }

        logger.log("Synced sleep summaries for date: $date")

        // Mapping runs only after every upload succeeded, so a Synced result always holds every
        // summary that was read.
        val models = summaries.map(SleepSummaryMapper::toSHSleepSummary)
        return Result.success(SHSyncStatusWithData.Synced(models))
    }

    // Maps Samsung Health SDK error codes to the SDK's own exceptions
    private fun HealthDataException.mapToSamsungHealthException(): Throwable {
        return when (errorCode) {
            3000 -> SamsungHealthNotInstalledException()
            3001 -> SamsungHealthOutdatedException()
            3002 -> SamsungHealthDisabledException()
            3003 -> SamsungHealthNotReadyException()
            else -> this
        }
    }
}
