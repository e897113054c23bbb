/*
 * A WorkManager coroutine job that reads stored credentials, initializes the Samsung SDK and then
 * uploads daily sleep, physical and body summaries for the recent past. Each run reads the log
 * setting from its input data, then loads client UUID, secret and environment from the preference
 * repository. Initialization must succeed and a user ID must exist before any syncing. A missing
 * value or any thrown exception ends the run as failure, except cancellation, which is rethrown.
 */
package io.prirotec.sdk.samsung.framework.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.SHConfiguration
import java.net.UnknownHostException
import java.time.LocalDate
import java.time.Period
import java.util.concurrent.CancellationException
import norlevex.FeatureFlags
import norlevex.SdkComponents
import norlevex.UseCaseProvider
import timber.log.Timber

class SummaryWorker(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        return try {
            // FeatureFlags.enabled is process-wide state and is reset on every run from
            // "ENABLE_LOGS", defaulting to false.
            FeatureFlags.enabled = inputData.getBoolean("ENABLE_LOGS", false)
            if (FeatureFlags.enabled) {
                // Planting only when no tree exists stops repeated runs in one process from
                // stacking trees and logging each line more than once.
                if (Timber.treeCount < 1) Timber.plant(Timber.DebugTree())
            } else {
                Timber.uprootAll()
            }
            Timber.i("Recovering credentials...")
            val clientID = getPreferenceRepository().getClientUuid()
            val secret = getPreferenceRepository().getSecretKey()
            val environment = getPreferenceRepository().getEnvironment()
            // All three values are needed to build SHConfiguration, so a missing one fails the run
            // without logging anything.
            if (clientID == null || secret == null || environment == null)
                return Result.failure()

            Timber.i("Initializing...")
            val initialization = UseCaseProvider.initializeRegistration(applicationContext).initialize(
                SHConfiguration(
                    clientUUID = clientID,
                    secretKey = secret,
                    environment = environment
                )
            )
            if (initialization.isFailure) {
                initialization.exceptionOrNull()?.let {
                    Timber.e(it, "Error initializing")
                }
                return Result.failure()
            }
            // The user ID is read only after initialization succeeds, and syncing cannot start
            // without it.
            val userID = getPreferenceRepository().getUserId()
            if (userID == null) {
                Timber.e("No userID was found: Call RookConfigurationManager.updateUserID")
                return Result.failure()
            }
            syncPastData()
            Result.success()
        } catch (e: UnknownHostException) {
            Result.failure()
        } catch (e: HealthDataException) {
            // Samsung Health error codes mapped to the SDK's exceptions
            when (e.errorCode) {
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            Result.failure()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure()
        }
    }

    /**
     * Today is never synced. With today as day D, yesterday (D-1) goes first, then the loop covers
     * D-29 up to D-2, so 29 days in all.
     */
    suspend fun syncPastData() {
        Timber.i("Syncing past data...")
        val today = LocalDate.now()
        val yesterday = today - oneDayPeriod
        var current = today - lookbackPeriod
        // Yesterday first, then every day of the lookback window before it
        syncDay(yesterday)
        // isBefore excludes yesterday, so the day synced first is not repeated.
        while (current.isBefore(yesterday)) {
            syncDay(current)
            current += oneDayPeriod
        }
    }

    /**
     * Each summary type runs on its own, and a failed Result is only logged before the next type
     * runs. An exception thrown by a syncer still ends the whole run through doWork's catch
     * blocks.
     */
    suspend fun syncDay(date: LocalDate) {
        Timber.i("Syncing $date SLEEP_SUMMARY...")
        val sleepSyncer = UseCaseProvider.syncHistoricSleepRegistration(applicationContext)
        val sleepSummary = sleepSyncer.syncSleepSummaries(
            date = date,
            isAutomatic = false
        )
        if (sleepSummary.isSuccess) {
            Timber.i("Finished syncing $date SLEEP_SUMMARY!")
        }
        sleepSummary.exceptionOrNull()?.run {
            Timber.e("Failed to sync $date SLEEP_SUMMARY with error: $this")
        }

        Timber.i("Syncing $date PHYSICAL_SUMMARY...")
        val physicalSyncer = UseCaseProvider.syncHistoricPhysicalRegistration(applicationContext)
        val physicalSummary = physicalSyncer.syncPhysicalSummary(
            date = date,
            isAutomatic = false,
        )
        if (physicalSummary.isSuccess) {
            Timber.i("Finished syncing $date PHYSICAL_SUMMARY!")
        }
        physicalSummary.exceptionOrNull()?.run {
            Timber.e("Failed to sync $date PHYSICAL_SUMMARY with error: $this")
        }

        Timber.i("Syncing $date BODY_SUMMARY...")
        val bodySyncer = UseCaseProvider.syncHistoricBodyRegistration(applicationContext)
        val bodySummary = bodySyncer.syncBodySummary(
            date = date,
            isAutomatic = false,
        )
        if (bodySummary.isSuccess) {
            Timber.i("Finished syncing $date BODY_SUMMARY!")
        }
        bodySummary.exceptionOrNull()?.run {
            Timber.e("Failed to sync $date BODY_SUMMARY with error: $this")
        }
    }

    companion object {
        val oneDayPeriod: Period = Period.ofDays(1)
        /**
         * Counted back from today, 29 days plus yesterday's separate sync give the 29-day window
         * traced in syncPastData.
         */
        val lookbackPeriod: Period = Period.ofDays(29)
    }

    /**
     * This is looked up again on every call rather than cached in the worker.
     */
    fun getPreferenceRepository() =
        SdkComponents.getInstance(applicationContext).preferenceRepository.value
}
