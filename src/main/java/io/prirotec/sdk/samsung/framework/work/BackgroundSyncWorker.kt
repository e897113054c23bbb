/*
 * Runs a background sync as a coroutine WorkManager worker. It restores stored credentials,
 * initializes the SDK, then syncs today's events, today's and yesterday's summaries and a backlog
 * of earlier days, and finally prunes old registries. The record store supplies the credentials
 * and the user id. The sync registry, read through a lazily built status checker, decides which
 * earlier day and type are still pending, and is updated after each success. Steps run in a fixed
 * order inside one try block: per-type results are only logged, while a thrown exception skips the
 * remaining steps.
 */
package io.prirotec.sdk.samsung.framework.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.SHConfiguration
import java.net.UnknownHostException
import java.time.Duration
import java.time.LocalDate
import java.time.Period
import java.util.concurrent.CancellationException
import norlevex.BackgroundSyncWorkController
import norlevex.DailySyncRegistrarProvider
import norlevex.DataType
import norlevex.DeleteOutdatedCapacityRegistriesUseCase
import norlevex.DeleteOutdatedRegistriesUseCase
import norlevex.FeatureFlags
import norlevex.SdkComponents
import norlevex.SyncedDay
import norlevex.UnsyncedDay
import norlevex.UseCaseProvider
import timber.log.Timber

class BackgroundSyncWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    companion object {
        val WORK_INTERVAL: Duration = Duration.ofHours(1)
        val syncWorkController = BackgroundSyncWorkController()
        val oneDay: Period = Period.ofDays(1)
        /**
         * Bounds the backlog loop in syncHistoricData; with 30 days it covers today minus 1
         * through today minus 29.
         */
        val historyWindow: Period = Period.ofDays(30)
    }

    /**
     * Built on first use by syncIfPending and reused for the rest of this worker run.
     */
    internal val syncChecker by lazy(DailySyncRegistrarProvider(this))

    override suspend fun doWork(): Result {
        // Both the normal outcome and caught exceptions are collected here; the early returns
        // inside the block bypass it.
        val outcome: kotlin.Result<Result> = try {
            val enableLogs = inputData.getBoolean("ENABLE_LOGS", false)
            FeatureFlags.enabled = enableLogs

            if (enableLogs) {
                // Planting only when no tree exists keeps repeated runs in one process from adding
                // duplicate DebugTrees that would double every log line.
                if (Timber.treeCount < 1) {
                    Timber.plant(Timber.DebugTree())
                }
            } else {
                // Removes every planted tree, so logging stays off in the process until a later
                // run enables it.
                Timber.uprootAll()
            }

            Timber.i("Recovering credentials...")

            val clientUuid = getPreferenceRepository().getClientUuid()
            val secretKey = getPreferenceRepository().getSecretKey()
            val environment = getPreferenceRepository().getEnvironment()

            // All three values must be stored; if any is null the run fails without initializing
            // anything.
            if (clientUuid != null && secretKey != null && environment != null) {
                Timber.i("Initializing...")
                val initializer = UseCaseProvider.initializeRegistration(applicationContext)
                val config = SHConfiguration(clientUuid, secretKey, environment)

                // Initialization must succeed before any sync; its error is logged and the run
                // fails.
                val initError = initializer.initialize(config).exceptionOrNull()
                if (initError != null) {
                    Timber.e(initError, "Error initializing")
                    return Result.failure()
                }

                // A missing user id fails the run even after a successful initialization; the
                // value itself is not used further here.
                getPreferenceRepository().getUserId() ?: return run {
                    Timber.e("No userID was found: Call RookConfigurationManager.updateUserID")
                    Result.failure()
                }

                // The sync helpers log returned failures without throwing, so one failing type
                // does not stop the others; only a thrown exception skips the later steps,
                // including both cleanups.
                syncTodayEvents()
                syncTodaySleepSummaries()
                syncYesterdaySummaries()
                syncHistoricData()
                cleanupOutdatedRegistries()
                cleanupOutdatedCapacityRegistries()
                kotlin.Result.success(Result.success())
            } else {
                kotlin.Result.success(Result.failure())
            }
        } catch (e: UnknownHostException) {
            kotlin.Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            // Known SDK error codes are translated to the domain's specific exceptions; any other
            // code keeps the original exception.
            val exception = when (e.errorCode) {
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            kotlin.Result.failure(exception)
        } catch (e: Exception) {
            // Rethrowing cancellation lets the coroutine stop instead of turning cancellation into
            // an ordinary failure.
            if (e is CancellationException) throw e
            kotlin.Result.failure(e)
        }

        // Every captured exception collapses to Result.failure(); the mapped exception is neither
        // logged nor returned, and no path requests a retry.
        return outcome.getOrElse { Result.failure() }
    }

    private suspend fun cleanupOutdatedRegistries() {
        val manager = DeleteOutdatedRegistriesUseCase(getRegistry())
        // This call's result is the deletion outcome: success logs a deletion, and a
        // failure is logged and swallowed.
        val result = manager.deleteOutdated()
        if (result.isSuccess) {
            Timber.i("Deleted outdated registries")
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            Timber.e("Error deleting outdated registries: $error")
        }
    }

    private suspend fun cleanupOutdatedCapacityRegistries() {
        // Uses the capacity registry rather than the sync registry; errors are logged, never
        // thrown.
        val manager = DeleteOutdatedCapacityRegistriesUseCase(
            SdkComponents.getInstance(applicationContext).capacitySyncRegistry.value
        )
        val result = manager.deleteOutdated()
        if (result.isSuccess) {
            Timber.i("Deleted outdated capacity sync registries")
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            Timber.e("Error deleting outdated capacity sync registries: $error")
        }
    }

    fun getPreferenceRepository() = SdkComponents.getInstance(applicationContext).preferenceRepository.value

    fun getRegistry() = SdkComponents.getInstance(applicationContext).syncRegistry.value

    suspend fun syncTodayEvents() {
        Timber.i("Syncing today events...")
        // One date is captured up front, so every event type is synced for the same day even if
        // the run crosses midnight.
        val date = LocalDate.now()

        val physicalEvents = UseCaseProvider.syncPhysicalEventRegistration(applicationContext)
        logResult(date, physicalEvents.syncPhysicalEvents(date, true), "PHYSICAL_EVENT")

        val steps = UseCaseProvider.syncStepsRegistration(applicationContext)
        logResult(date, steps.syncStepsEvent(date, true), "STEPS_EVENT")

        val calories = UseCaseProvider.syncCaloriesRegistration(applicationContext)
        logResult(date, calories.syncCaloriesEvent(date, true), "CALORIES_EVENT")

        val bodyMetrics = UseCaseProvider.syncBodyMetricsRegistration(applicationContext)
        logResult(date, bodyMetrics.syncBodyMetrics(date, true), "BODY_METRICS_EVENT")

        val bodyHeartRate = UseCaseProvider.syncHeartRateRegistration(applicationContext)
        logResult(date, bodyHeartRate.syncBodyHeartRateEvents(date, true), "BODY_HEART_RATE_EVENT")

        val bodyOxygenation = UseCaseProvider.syncOxygenationRegistration(applicationContext)
        logResult(date, bodyOxygenation.syncBodyOxygenationEvents(date, true), "BODY_OXYGENATION_EVENT")

        val hydration = UseCaseProvider.syncHydrationRegistration(applicationContext)
        logResult(date, hydration.syncHydrationEvents(date, true), "HYDRATION_EVENT")

        val nutrition = UseCaseProvider.syncNutritionRegistration(applicationContext)
        logResult(date, nutrition.syncNutritionEvents(date, true), "NUTRITION_EVENT")

        val bloodPressure = UseCaseProvider.syncBloodPressureRegistration(applicationContext)
        logResult(date, bloodPressure.syncForDate(date, true), "BLOOD_PRESSURE_EVENT")

        val bloodGlucose = UseCaseProvider.syncBloodGlucoseRegistration(applicationContext)
        logResult(date, bloodGlucose.syncBloodGlucoseEvents(date, true), "BLOOD_GLUCOSE_EVENT")
    }

    suspend fun syncTodaySleepSummaries() {
        Timber.i("Syncing today sleep summaries...")
        // Today's sleep is synced on every run without a registry check.
        val today = LocalDate.now()

        val manager = UseCaseProvider.syncSleepRegistration(applicationContext)
        val result = manager.syncSleepSummaries(today)
        logResult(today, result, "SLEEP_SUMMARY")
    }

    suspend fun syncYesterdaySummaries() {
        Timber.i("Syncing yesterday summaries...")
        // Yesterday's summaries are synced on every run regardless of registry state; the historic
        // pass then checks the same date through the registry.
        val yesterday = LocalDate.now().minus(oneDay)

        val manager = UseCaseProvider.syncSleepRegistration(applicationContext)
        val result = manager.syncSleepSummaries(yesterday)
        logResult(yesterday, result, "SLEEP_SUMMARY")
        val physicalManager = UseCaseProvider.syncPhysicalRegistration(applicationContext)
        logResult(yesterday, physicalManager.syncPhysicalSummary(yesterday), "PHYSICAL_SUMMARY")
        val bodyManager = UseCaseProvider.syncBodyRegistration(applicationContext)
        logResult(yesterday, bodyManager.syncBodySummary(yesterday), "BODY_SUMMARY")
    }

    suspend fun syncHistoricData() {
        Timber.i("Syncing historic summaries and activity...")
        val today = LocalDate.now()
        val historyLimit = today.minus(historyWindow)
        // Starts at yesterday because today is covered by the methods above.
        var target = today.minus(oneDay)

        // isAfter excludes the limit itself. With a limit of today minus 30, the last date
        // processed is today minus 29, so each run visits 29 days, newest first.
        while (target.isAfter(historyLimit)) {
            syncHistoricSummaries(target)
            syncHistoricEvents(target)
            target = target.minus(oneDay)
        }
    }

    suspend fun syncHistoricSummaries(date: LocalDate) {
        // Each type is checked and marked on its own, so a partly synced day retries only the
        // missing types on later runs.
        syncIfPending(DataType.SLEEP_SUMMARY, date) {
            UseCaseProvider.syncHistoricSleepRegistration(applicationContext).syncSleepSummaries(it, true)
        }
        syncIfPending(DataType.PHYSICAL_SUMMARY, date) {
            UseCaseProvider.syncHistoricPhysicalRegistration(applicationContext).syncPhysicalSummary(it, true)
        }
        syncIfPending(DataType.BODY_SUMMARY, date) {
            UseCaseProvider.syncHistoricBodyRegistration(applicationContext).syncBodySummary(it, true)
        }
    }

    suspend fun syncHistoricEvents(date: LocalDate) {
        syncIfPending(DataType.PHYSICAL_EVENT, date) {
            UseCaseProvider.syncPhysicalEventRegistration(applicationContext).syncPhysicalEvents(it, true)
        }
    }

    // Syncs the given type for the date only when the registry reports it as still pending,
    // and records it as synced on success or when there are no records to sync.
    private suspend fun syncIfPending(
        type: DataType,
        date: LocalDate,
        sync: suspend (LocalDate) -> kotlin.Result<*>
    ) {
        val check = syncChecker.registerDay(type, date)
        // If the status check fails, getOrNull yields null and only the empty else matches, so this
        // type and date are skipped until a later run.
        when (val status = check.getOrNull()) {
            is SyncedDay -> {
                Timber.i("${status.localDate} ${status.healthDataType} already synced")
            }

            is UnsyncedDay -> {
                Timber.i("Syncing ${status.localDate} ${status.healthDataType}...")
                val result = sync(status.localDate)
                if (result.isSuccess) {
                    Timber.i("Finished syncing ${status.localDate} ${status.healthDataType}!")
                    // Marking only after success leaves a failed date pending for the next run.
                    getRegistry().markAsSynced(status.healthDataType, status.localDate)
                }
                val error = result.exceptionOrNull()
                if (error != null) {
                    Timber.e("Failed to sync ${status.localDate} ${status.healthDataType} with error: $error")
                    // A no-records error counts as done, so empty days are not requested again on
                    // every run; other errors leave the date pending.
                    if (error is SHRecordsNotFoundException) {
                        getRegistry().markAsSynced(status.healthDataType, status.localDate)
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * A kotlin.Result is either a success or a failure, so exactly one message is logged per call;
     * nothing is returned or thrown.
     */
    private fun logResult(date: LocalDate, result: kotlin.Result<*>, name: String) {
        if (result.isSuccess) {
            Timber.i("Finished syncing $date $name!")
        }

        val error = result.exceptionOrNull()
        if (error != null) {
            Timber.e("Failed to sync $date $name with error: $error")
        }
    }
}
