/*
 * Syncs one day's calories event: it builds the event interval for the date, loads calorie
 * summaries on the injected dispatcher, uploads them, and reports Synced with the converted
 * calories. Unknown-host errors pass through timeoutException(), Samsung Health error codes
 * 3000–3003 become dedicated SDK exceptions, and cancellation is rethrown. Every failure is
 * logged, and only SHRecordsNotFoundException is recovered into RecordsNotFound.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException

import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.SHCalories
import io.prirotec.sdk.samsung.domain.model.SHSyncStatusWithData

import java.net.UnknownHostException
import java.time.LocalDate
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import timber.log.Timber

internal class CaloriesEventSyncer(
    private val logger: SyncLogger,
    private val coroutineDispatcher: CoroutineDispatcher,
    val caloriesEventRepository: CalorieSummaryLoader,
    private val transmissionRepository: HealthDataUploader,
    private val buildEventIntervalUseCase: BuildEventIntervalUseCase
) {
    suspend fun syncCaloriesEvent(date: LocalDate, isAutomatic: Boolean): Result<SHSyncStatusWithData<SHCalories>> {
        val result: Result<SHSyncStatusWithData<SHCalories>> = try {
            val msg1 = "Syncing calories event for date: $date"
            logger.info(msg1)
            // getOrThrow turns a failed interval into an exception, so the catch blocks below
            // handle it like any other error.
            val interval = buildEventIntervalUseCase(date).getOrThrow()
            val msg2 = "Fetching calories event for interval: $interval"
            logger.info(msg2)

            val preSyncCalories = withContext(coroutineDispatcher) {
                caloriesEventRepository.loadCalorieSummary(interval).getOrThrow()
            }

            // isAutomatic is passed on unchanged. A failed upload is rethrown by getOrThrow, so no
            // Synced status is produced for data that was not sent.
            transmissionRepository.uploadCaloriesEvent(
                dataPoint = preSyncCalories,
                isAutomatic = isAutomatic
            ).getOrThrow()

            val msg3 = "Synced calories event for date: $date"
            logger.info(msg3)
            Result.success(SHSyncStatusWithData.Synced(CaloriesMapper.toCalories(preSyncCalories.caloriesData)))
        } catch (throwable: UnknownHostException) {
            Result.failure(throwable.timeoutException())
        } catch (throwable: HealthDataException) {
            // Samsung Health error codes that have a dedicated SDK exception
            val mapped = when (throwable.errorCode) {
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> throwable
            }
            Result.failure(mapped)
        } catch (throwable: Exception) {
            // On the JVM, kotlinx.coroutines.CancellationException is an alias of this class.
            // Rethrowing keeps coroutine cancellation propagating instead of turning it into a
            // failed Result.
            if (throwable is CancellationException) {
                throw throwable
            }
            Result.failure(throwable)
        }

        // recoverCatching runs only on failure. Throwing inside the block keeps the result failed,
        // now carrying that throwable.
        return result.recoverCatching { throwable ->
            val msg = "Failed to sync calories event for date: $date"
            logger.e(
                throwable = throwable,
                message = msg
            )
            Timber.e(
                throwable,
                msg
            )

            // A failure with SHRecordsNotFoundException becomes a successful RecordsNotFound
            // status, while every other error stays a failure for the caller.
            when (throwable) {
                is SHRecordsNotFoundException -> SHSyncStatusWithData.RecordsNotFound
                else -> throw throwable
            }
        }
    }
}
