/*
 * Runs Samsung Health syncs for a single day and turns their outcome into a Result<Unit>. Each
 * entry point gets a syncer from UseCaseProvider, runs it for the date, and logs the step with
 * Timber. Exceptions are turned into SDK exceptions in one shared set of catch blocks. Coroutine
 * cancellation is the one exception that is rethrown. The sync statuses are only logged and are
 * never returned to the caller.
 */
package norlevex

import android.content.Context
import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.enums.SHSyncStatus
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.SHSyncType
import timber.log.Timber
import java.net.UnknownHostException
import java.time.LocalDate
import java.util.concurrent.CancellationException

internal object SyncController
{
    // Syncs one summary kind, picked by an exhaustive when over SHSyncType.Summary. A failed
    // Result from the syncer is rethrown by logOrThrow, so it ends up in the catch blocks below
    // instead of returning early.
    suspend fun syncSummary(context: Context, date: LocalDate, summary: SHSyncType.Summary): Result<Unit> {
        return try {
            val syncStatus =
                when (summary) {
                    SHSyncType.Summary.SLEEP -> {
                        Timber.i("Syncing $date SLEEP_SUMMARY...")
                        UseCaseProvider.syncHistoricSleepRegistration(context)
                            .syncSleepSummaries(date, false)
                            .logOrThrow(date, "SLEEP_SUMMARY")
                    }

                    SHSyncType.Summary.PHYSICAL -> {
                        Timber.i("Syncing $date PHYSICAL_SUMMARY...")
                        UseCaseProvider.syncHistoricPhysicalRegistration(context)
                            .syncPhysicalSummary(date, false)
                            .logOrThrow(date, "PHYSICAL_SUMMARY")
                    }

                    SHSyncType.Summary.BODY -> {
                        Timber.i("Syncing $date BODY_SUMMARY...")
                        UseCaseProvider.syncHistoricBodyRegistration(context)
                            .syncBodySummary(date, false)
                            .logOrThrow(date, "BODY_SUMMARY")
                    }
                }

            // syncStatus only reaches this log line. The caller gets only success or the mapped
            // failure.
            Timber.i("$date $summary sync status: $syncStatus")
            Result.success(Unit)
        } catch (e: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(e.healthException())
        } catch (e: Exception) {
            // Rethrowing CancellationException lets coroutine cancellation keep going up the
            // stack. Without it, a cancelled job would come back as an ordinary Result.failure and
            // look like a finished call.
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }

    // Runs all three summary syncs in a fixed order: sleep, physical, body. This uses
    // logSyncResult instead of logOrThrow, so a failed Result from one syncer is logged, becomes a
    // null status and does not stop the next one. The method still returns success even if all
    // three fail. Only exceptions thrown directly by UseCaseProvider or a sync call reach the catch
    // blocks.
    suspend fun sync(context: Context, date: LocalDate): Result<Unit> {
        return try {
            val sleepStatus =
                run {
                    Timber.i("Syncing $date SLEEP_SUMMARY...")
                    val syncer = UseCaseProvider.syncHistoricSleepRegistration(context)
                    logSyncResult(date, "SLEEP_SUMMARY", syncer.syncSleepSummaries(date, false))
                }

            val physicalSummaryStatus =
                run {
                    Timber.i("Syncing $date PHYSICAL_SUMMARY...")
                    val syncer = UseCaseProvider.syncHistoricPhysicalRegistration(context)
                    logSyncResult(date, "PHYSICAL_SUMMARY", syncer.syncPhysicalSummary(date, false))
                }

            val bodySummaryStatus =
                run {
                    Timber.i("Syncing $date BODY_SUMMARY...")
                    val syncer = UseCaseProvider.syncHistoricBodyRegistration(context)
                    logSyncResult(date, "BODY_SUMMARY", syncer.syncBodySummary(date, false))
                }

            // A summary whose sync failed is logged here with a null status.
            Timber.i("$date SLEEP_SUMMARY sync status: $sleepStatus")
            Timber.i("$date PHYSICAL_SUMMARY sync status: $physicalSummaryStatus")
            Timber.i("$date BODY_SUMMARY sync status: $bodySummaryStatus")
            Result.success(Unit)
        } catch (e: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(e.healthException())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }

    // Syncs one event kind, chosen from SHSyncType.Event. Every branch must produce a value for
    // status, which is used only for logging.
    suspend fun syncEvent(context: Context, date: LocalDate, event: SHSyncType.Event): Result<Unit> {
        return try {
            val status =
                when (event) {
                    SHSyncType.Event.ACTIVITY -> {
                        Timber.i("Syncing $date PHYSICAL_EVENT...")
                        UseCaseProvider.syncPhysicalEventRegistration(context)
                            .syncPhysicalEvents(date, false)
                            .logOrThrow(date, "PHYSICAL_EVENT")
                    }

                    SHSyncType.Event.BODY_METRICS -> {
                        Timber.i("Syncing $date BODY_METRICS_EVENT...")
                        UseCaseProvider.syncBodyMetricsRegistration(context)
                            .syncBodyMetrics(date, false)
                            .logOrThrow(date, "BODY_METRICS_EVENT")
                    }

                    // Runs the body heart-rate sync before the physical one. If the body sync
                    // fails, logOrThrow throws and the physical sync is skipped.
                    SHSyncType.Event.HEART_RATE -> {
                        Timber.i("Syncing $date HEART_RATE_BODY_EVENT...")
                        val bodyStatus =
                            UseCaseProvider.syncHeartRateRegistration(context)
                                .syncBodyHeartRateEvents(date, false)
                                .logOrThrow(date, "HEART_RATE_BODY_EVENT")

                        Timber.i("Syncing $date HEART_RATE_PHYSICAL_EVENT...")
                        val physicalStatus =
                            UseCaseProvider.syncHeartRatePhysicalEvent(context)
                                .syncHeartRateEvents(date)
                                .logOrThrow(date, "HEART_RATE_PHYSICAL_EVENT")

                        // The two statuses are merged with SHSyncStatus.or, and the result is only
                        // logged.
                        bodyStatus.or(physicalStatus)
                    }

                    SHSyncType.Event.HYDRATION -> {
                        Timber.i("Syncing $date HYDRATION_EVENT...")
                        UseCaseProvider.syncHydrationRegistration(context)
                            .syncHydrationEvents(date, false)
                            .logOrThrow(date, "HYDRATION_EVENT")
                    }

                    SHSyncType.Event.NUTRITION -> {
                        Timber.i("Syncing $date NUTRITION_EVENT...")
                        UseCaseProvider.syncNutritionRegistration(context)
                            .syncNutritionEvents(date, false)
                            .logOrThrow(date, "NUTRITION_EVENT")
                    }

                    // Uses the same body-then-physical order as the heart-rate branch, so a failed
                    // body oxygenation sync also skips the physical oxygenation sync.
                    SHSyncType.Event.OXYGENATION -> {
                        Timber.i("Syncing $date OXYGENATION_BODY_EVENT...")
                        val bodyStatus =
                            UseCaseProvider.syncOxygenationRegistration(context)
                                .syncBodyOxygenationEvents(date, false)
                                .logOrThrow(date, "OXYGENATION_BODY_EVENT")

                        Timber.i("Syncing $date OXYGENATION_PHYSICAL_EVENT...")
                        val physicalStatus =
                            UseCaseProvider.syncOxygenationPhysicalEvent(context)
                                .syncOxygenationEventsForDate(date)
                                .logOrThrow(date, "OXYGENATION_PHYSICAL_EVENT")

                        bodyStatus.or(physicalStatus)
                    }

                    SHSyncType.Event.BLOOD_PRESSURE -> {
                        Timber.i("Syncing $date BLOOD_PRESSURE_EVENT...")
                        UseCaseProvider.syncBloodPressureRegistration(context)
                            .syncForDate(date, false)
                            .logOrThrow(date, "BLOOD_PRESSURE_EVENT")
                    }

                    SHSyncType.Event.BLOOD_GLUCOSE -> {
                        Timber.i("Syncing $date BLOOD_GLUCOSE_EVENT...")
                        UseCaseProvider.syncBloodGlucoseRegistration(context)
                            .syncBloodGlucoseEvents(date, false)
                            .logOrThrow(date, "BLOOD_GLUCOSE_EVENT")
                    }

                    // The steps syncer's success value is replaced with SHSyncStatus.SYNCED, so
                    // this branch has the same type as the others. A failure is logged by also and
                    // then thrown by getOrThrow.
                    SHSyncType.Event.STEPS -> {
                        Timber.i("Syncing $date STEPS_EVENT...")
                        UseCaseProvider.syncStepsRegistration(context)
                            .syncStepsEvent(date, false)
                            .also { result -> logSyncResult(date, "STEPS_EVENT", result) }
                            .map { SHSyncStatus.SYNCED }
                            .getOrThrow()
                    }
                    // Works like the steps branch: a success becomes SYNCED, and a failure is
                    // logged and then rethrown.
                    SHSyncType.Event.CALORIES -> {
                        Timber.i("Syncing $date CALORIES_EVENT...")
                        UseCaseProvider.syncCaloriesRegistration(context)
                            .syncCaloriesEvent(date, false)
                            .also { result -> logSyncResult(date, "CALORIES_EVENT", result) }
                            .map { SHSyncStatus.SYNCED }
                            .getOrThrow()
                    }
                }
            // Writes the enum name of the event and the status, for example BLOOD_PRESSURE and the
            // value the syncer returned.
            Timber.i("$date $event sync status: $status")
            Result.success(Unit)
        } catch (e: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(e.healthException())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }

    // Logs the outcome and then either returns the success value or throws the stored exception.
    // This is how a failed Result becomes an exception that the catch blocks of the calling method
    // receive.
    private fun <T> Result<T>.logOrThrow(date: LocalDate, dataType: String): T {
        logSyncResult(date, dataType, this)
        return getOrThrow()
    }

    // Logs success or failure with the date and data type, then returns the value, or null on
    // failure. It never throws, which is why sync keeps running after a failed
    // syncer. Result is covariant, so a Result<T> can be passed where Result<T?> is declared.
    private fun <T> logSyncResult(
        date: LocalDate,
        dataType: String,
        result: Result<T?>,
    ): T? {
        // onSuccess and onFailure each return the same Result, so both logging steps can be
        // chained before getOrNull.
        return result
            .onSuccess { Timber.i("Finished syncing $date $dataType!") }
            .onFailure { Timber.e("Failed to sync $date $dataType with error: $it") }
            .getOrNull()
    }

    // Maps Samsung Health error codes to SDK exceptions; unknown codes keep the original exception
    private fun HealthDataException.healthException(): Exception {
        // Only these four error codes are given SDK exception types. Any other code returns the
        // same HealthDataException unchanged.
        return when (errorCode) {
            3000 -> SamsungHealthNotInstalledException()
            3001 -> SamsungHealthOutdatedException()
            3002 -> SamsungHealthDisabledException()
            3003 -> SamsungHealthNotReadyException()
            else -> this
        }
    }
}
