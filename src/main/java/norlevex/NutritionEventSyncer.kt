/*
 * Fetches one day's nutrition events from Samsung Health and uploads each one, folding every
 * outcome into a Result of SHSyncStatus. BuildEventIntervalUseCase supplies the day's interval.
 * The events are loaded on the injected dispatcher and handed one by one to HealthDataUploader,
 * each with the same isAutomatic flag. Exceptions from any step are caught and turned into
 * failures, then logged once at the end, where a missing-records failure becomes a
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

/**
 * Syncs nutrition events from Samsung Health to the transmission repository.
 */
internal class NutritionEventSyncer(
    private val logger: SyncLogger,
    private val coroutineDispatcher: CoroutineDispatcher,
    val nutritionEventRepository: NutritionEventRepository,
    private val transmissionRepository: HealthDataUploader,
    private val buildEventIntervalUseCase: BuildEventIntervalUseCase,
) {
    /**
     * Syncs nutrition events for a specific date.
     *
     * @param date The date to fetch data for
     * @param isAutomatic Flag forwarded to every upload
     * @return Result indicating sync status
     */
    suspend fun syncNutritionEvents(
        date: LocalDate,
        isAutomatic: Boolean,
    ): Result<SHSyncStatus> {
        val syncResult: Result<SHSyncStatus> = try {
            logger.log("Syncing nutrition events for date: $date")

            // getOrThrow moves a failed interval build into the catch blocks below, so an
            // SHRecordsNotFoundException raised here also ends as RECORDS_NOT_FOUND.
            val interval = buildEventIntervalUseCase.fetchDayData(date).getOrThrow()
            logger.log("Fetching nutrition events for interval: $interval")

            // Only the load runs on coroutineDispatcher; uploads run in the caller's context, and
            // each result's getOrThrow turns a failed upload into an exception handled below.
            withContext(coroutineDispatcher) {
                nutritionEventRepository.readNutritionEvents(interval).getOrThrow()
            }.map { nutritionEvent ->
                transmissionRepository.uploadNutritionEvent(nutritionEvent, isAutomatic)
            }.forEach { result ->
                result.getOrThrow()
            }

            logger.log("Synced nutrition events for date: $date")
            Result.success(SHSyncStatus.SYNCED)
        } catch (e: UnknownHostException) {
            // A host lookup failure is reported as the exception built by TimeoutFactory
            // rather than as the original exception.
            Result.failure(TimeoutFactory.timeoutException("<this>"))
        } catch (e: HealthDataException) {
            // Samsung Health error codes are mapped to the SDK's own exceptions
            val error: Throwable = when (e.errorCode) {
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            Result.failure(error)
        } catch (e: Exception) {
            // Coroutine cancellation is rethrown so it propagates instead of being reported as a
            // sync failure.
            if (e is CancellationException) throw e
            Result.failure(e)
        }

        // Successes return unchanged; every failure, from whichever catch produced it, is logged
        // here once.
        val throwable = syncResult.exceptionOrNull() ?: return syncResult
        val message = "Error syncing nutrition events for date: $date"
        Timber.e(throwable, message)
        return if (throwable is SHRecordsNotFoundException) {
            Result.success(SHSyncStatus.RECORDS_NOT_FOUND)
        } else {
            Result.failure(throwable)
        }
    }

}
