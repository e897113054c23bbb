/*
 * Gives host apps a single entry point to a health-data SDK built on the Samsung Health data SDK.
 * Through it they set up the SDK, manage the stored user ID, check and request permissions, read
 * daily summaries and events, and run one-off or periodic syncs. Most suspend calls hand the work
 * to a use case from UseCaseProvider or to SyncController and turn thrown errors into a failed
 * Result, so callers get failures as values; coroutine cancellation is the exception and is always
 * rethrown. Samsung Health error codes 3000 to 3003 become the SDK's own exception types, and an
 * UnknownHostException becomes SHTimeoutException. Background work goes through WorkManager under
 * fixed unique names and tags, which must match between the methods that enqueue work and the ones
 * that observe it.
 */
package io.prirotec.sdk.samsung

import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.samsung.android.sdk.health.data.error.HealthDataException

import io.prirotec.sdk.samsung.domain.annotation.ExperimentalNorleVexApi
import io.prirotec.sdk.samsung.domain.enums.SHRequestPermissionsStatus
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthAvailability
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthPermission
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.SHActivityEvent
import io.prirotec.sdk.samsung.domain.model.SHBodySummary
import io.prirotec.sdk.samsung.domain.model.SHCalories
import io.prirotec.sdk.samsung.domain.model.SHConfiguration
import io.prirotec.sdk.samsung.domain.model.SHPhysicalSummary
import io.prirotec.sdk.samsung.domain.model.SHSleepSummary
import io.prirotec.sdk.samsung.domain.model.SHSyncStatusWithData
import io.prirotec.sdk.samsung.domain.model.SHSyncType
import io.prirotec.sdk.samsung.framework.work.BackgroundSyncWorker
import io.prirotec.sdk.samsung.framework.work.SummaryWorker

import java.net.UnknownHostException
import java.time.LocalDate
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.Flow

import norlevex.FeatureFlags
import norlevex.OnScheduleStartTask
import norlevex.OnScheduledTask
import norlevex.OnSyncEnqueuedTask
import norlevex.ScheduledWorkFlow
import norlevex.SdkComponents
import norlevex.SyncController
import norlevex.UseCaseProvider
import norlevex.SamsungHealthAvailabilityChecker
import norlevex.checkPermissions
import norlevex.checkPermissionsPartially
import norlevex.ensureSdkInitialized
import norlevex.launchInScope
import norlevex.requestPermissions

import timber.log.Timber

/**
 * Declares no fields of its own, so every call looks up its collaborators again from the Context
 * it is given, through SdkComponents, UseCaseProvider or WorkManager.getInstance; the only shared
 * state it changes is FeatureFlags.enabled and the set of planted Timber trees.
 */
object NorleVexObject {

    // enable local debug logs
    fun enableLocalLogs() {
        // Turns on the SDK's own log switch; the check below plants a Timber DebugTree only when
        // no tree is planted yet, so a second call sees treeCount already at 1 and adds nothing,
        // which keeps each line from printing twice and leaves a host app's own tree as the only
        // one.
        FeatureFlags.enabled = true
        if (Timber.treeCount < 1) Timber.plant(Timber.DebugTree())
    }

    // Setup internal config to run SDK
    suspend fun initRook(
        context: Context,
        configuration: SHConfiguration
    ): Result<Unit> = try {
        // The configuration is saved before initialization runs, so it stays stored even when the
        // initialize step then throws or returns a failed Result.
        SdkComponents.getInstance(context).preferenceRepository.value.saveConfiguration(configuration)
        // A Result returned by the use case passes through unchanged, whether it is a success or a
        // failure; only exceptions it throws reach the handlers below.
        UseCaseProvider.provideInitRookUseCase(context).initialize(configuration)
    } catch (e: UnknownHostException) {
        // This separate catch comes before the general one, so a failed host lookup is reported as
        // SHTimeoutException and never as the raw network exception.
        Result.failure(SHTimeoutException())
    } catch (e: Exception) {
        // CancellationException is rethrown instead of wrapped so that coroutine cancellation
        // still reaches the caller's scope; kotlinx's CancellationException is this same
        // java.util.concurrent type, so the check matches coroutine cancellation.
        when (e) {
            is CancellationException -> throw e
            is HealthDataException -> {
                Result.failure(
                    when (e.errorCode) {
                        // Each of the codes 3000 to 3003 maps to one SDK exception, for example
                        // 3002 to SamsungHealthDisabledException; any other code, such as 4000,
                        // falls to the else branch and the original HealthDataException is
                        // returned inside the failure.
                        3000 -> SamsungHealthNotInstalledException()
                        3001 -> SamsungHealthOutdatedException()
                        3002 -> SamsungHealthDisabledException()
                        3003 -> SamsungHealthNotReadyException()
                        else -> e
                    }
                )
            }

            else -> Result.failure(e)
        }
    }

    // Update internal user IDs with custom value
    suspend fun updateUserID(
        context: Context,
        userID: String
    ): Result<Unit> = try {
        // The use case applies the new ID and its Result is returned as-is; thrown errors go
        // through the same conversion as initRook, with the host-lookup catch placed ahead of the
        // general handler.
        UseCaseProvider.provideUpdateUserIdUseCase(context).updateUserId(userID)
    } catch (e: UnknownHostException) {
        Result.failure(SHTimeoutException())
    } catch (e: Exception) {
        when (e) {
            is CancellationException -> throw e
            is HealthDataException -> {
                Result.failure(
                    when (e.errorCode) {
                        3000 -> SamsungHealthNotInstalledException()
                        3001 -> SamsungHealthOutdatedException()
                        3002 -> SamsungHealthDisabledException()
                        3003 -> SamsungHealthNotReadyException()
                        else -> e
                    }
                )
            }

            else -> Result.failure(e)
        }
    }

    // removes the stored user ID
    suspend fun clearUserID(
        context: Context
    ): Result<Unit> = try {
        // Here UnknownHostException is matched inside the when, not in its own catch; it is not a
        // CancellationException, so it still becomes SHTimeoutException exactly as in initRook.
        UseCaseProvider.provideClearUserIdUseCase(context)()
    } catch (e: Exception) {
        when (e) {
            is CancellationException -> throw e
            is UnknownHostException -> Result.failure(SHTimeoutException())
            is HealthDataException -> {
                Result.failure(
                    when (e.errorCode) {
                        3000 -> SamsungHealthNotInstalledException()
                        3001 -> SamsungHealthOutdatedException()
                        3002 -> SamsungHealthDisabledException()
                        3003 -> SamsungHealthNotReadyException()
                        else -> e
                    }
                )
            }

            else -> Result.failure(e)
        }
    }

    // gets the stored user ID, or null on any failure
    suspend fun getUserID(
        context: Context
    ): String? {
        // This call sits outside the try, so anything it throws is not turned into null and
        // reaches the caller directly.
        ensureSdkInitialized(context)
        // Every failure except cancellation ends as null, including host-lookup failures and
        // HealthDataException of any code, so a null result does not by itself tell the caller
        // whether an ID is stored.
        return try {
            SdkComponents.getInstance(context).preferenceRepository.value.getUserId()
        } catch (e: Exception) {
            when (e) {
                is CancellationException -> throw e
                is UnknownHostException -> null
                is HealthDataException -> {
                    when (e.errorCode) {
                        3000 -> SamsungHealthNotInstalledException()
                        3001 -> SamsungHealthOutdatedException()
                        3002 -> SamsungHealthDisabledException()
                        3003 -> SamsungHealthNotReadyException()
                        else -> e
                    }
                    null
                }

                else -> null
            }
        }
    }

    // deletes the user from the Rook Samsung database
    suspend fun deleteUserFromRook(
        context: Context
    ): Result<Unit> = try {
        // The use case performs the deletion and its Result is returned unchanged; thrown errors
        // are converted the same way as in the other user calls.
        UseCaseProvider.provideDeleteUserUseCase(context).deleteUser()
    } catch (e: Exception) {
        when (e) {
            is CancellationException -> throw e
            is UnknownHostException -> Result.failure(SHTimeoutException())
            is HealthDataException -> {
                Result.failure(
                    when (e.errorCode) {
                        3000 -> SamsungHealthNotInstalledException()
                        3001 -> SamsungHealthOutdatedException()
                        3002 -> SamsungHealthDisabledException()
                        3003 -> SamsungHealthNotReadyException()
                        else -> e
                    }
                )
            }

            else -> Result.failure(e)
        }
    }

    // send current device time zone to Rook Samsung server
    suspend fun syncUserTimeZone(
        context: Context
    ): Result<Unit> = try {
        // The use case sends the time zone and its Result is returned unchanged; a host-lookup
        // failure becomes SHTimeoutException, and codes 3000 to 3003 become the SDK exceptions.
        UseCaseProvider.provideSyncTimeZoneUseCase(context).syncTimeZone()
    } catch (e: Exception) {
        when (e) {
            is CancellationException -> throw e
            is UnknownHostException -> Result.failure(SHTimeoutException())
            is HealthDataException -> {
                Result.failure(
                    when (e.errorCode) {
                        3000 -> SamsungHealthNotInstalledException()
                        3001 -> SamsungHealthOutdatedException()
                        3002 -> SamsungHealthDisabledException()
                        3003 -> SamsungHealthNotReadyException()
                        else -> e
                    }
                )
            }

            else -> Result.failure(e)
        }
    }

    // check Samsung Health application availability
    suspend fun checkSamsungHealthAvailability(
        context: Context,
    ): Result<SamsungHealthAvailability> = SamsungHealthAvailabilityChecker.checkAvailability(context)

    // check if Samsung Health application have enabled permissions
    // based set passed as param
    suspend fun checkSamsungHealthPermissions(
        context: Context,
        permissions: Set<SamsungHealthPermission>
    ): Result<Boolean> = checkPermissions(context = context, permissions = permissions)

    // check if Samsung Health application have enabled permissions
    // based on partial match passed as param
    suspend fun checkSamsungHealthPermissionsPartially(
        context: Context,
        permissions: Set<SamsungHealthPermission>
    ): Result<Boolean> = checkPermissionsPartially(context = context, permissions = permissions)

    // request Samsung Health permissions for passed set
    suspend fun requestSamsungHealthPermissions(
        context: Context,
        permissions: Set<SamsungHealthPermission>
    ): Result<SHRequestPermissionsStatus> =
        requestPermissions(context = context, permissions = permissions)

    // enqueues a unique One Time Work Request to synchronize the current data set
    suspend fun sync(
        context: Context,
        enableLogs: Boolean
    ): Result<Boolean> = try {
        SummaryWorker.oneDayPeriod
        // Because of the unique name and ExistingWorkPolicy.KEEP, a call made while a
        // SummaryWorker request under this name is still pending or running is dropped, yet the
        // method still returns success(true). The request waits until a network connection exists
        // and neither battery nor storage is low, and the worker gets the enableLogs flag under
        // the ENABLE_LOGS input key. With linear backoff at 10000 ms, a retried run waits 10 s,
        // then 20 s, then 30 s, growing by 10 s per attempt.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "io.prirotec.sdk.samsung.framework.work.SummaryWorker",
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.Builder(SummaryWorker::class.java)
                .addTag("SamsungSummaryWorker")
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresBatteryNotLow(true)
                        .setRequiresStorageNotLow(true)
                        .build()
                )
                .setInputData(
                    workDataOf(
                        "ENABLE_LOGS" to enableLogs,
                    )
                )
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10000L,
                    TimeUnit.MILLISECONDS
                )
                .build()
        )
        // OnSyncEnqueuedTask goes to launchInScope only after enqueueUniqueWork has returned
        // without throwing, so an exception from enqueueing skips it.
        launchInScope(action = OnSyncEnqueuedTask(context))
        // True only confirms the request was handed to WorkManager, not that the sync ran or
        // succeeded.
        Result.success(true)
    } catch (e: Exception) {
        when (e) {
            is CancellationException -> throw e
            is UnknownHostException -> Result.failure(SHTimeoutException())
            is HealthDataException -> {
                Result.failure(
                    when (e.errorCode) {
                        3000 -> SamsungHealthNotInstalledException()
                        3001 -> SamsungHealthOutdatedException()
                        3002 -> SamsungHealthDisabledException()
                        3003 -> SamsungHealthNotReadyException()
                        else -> e
                    }
                )
            }

            else -> Result.failure(e)
        }
    }

    // syncs all summary types for the given date
    suspend fun sync(
        context: Context,
        date: LocalDate
    ): Result<Boolean> {
        // SyncController syncs every summary type for the date; this method has no catch, so any
        // exception that SyncController throws propagates to the caller instead of becoming a
        // failed Result.
        val syncResult = SyncController.sync(context = context, date = date)
        // Only success or failure is kept: any success value from SyncController is replaced by
        // true.
        return if (syncResult.isSuccess) {
            Result.success(true)
        } else {
            // A failed Result always carries its throwable, so exceptionOrNull is non-null here
            // and the same exception object is passed on.
            Result.failure(syncResult.exceptionOrNull()!!)
        }
    }

    // syncs the given summary type for the given date
    suspend fun sync(
        context: Context,
        date: LocalDate,
        summary: SHSyncType.Summary,
    ): Result<Boolean> {
        // Same mapping as the date-only sync, limited to one summary type; success becomes true
        // and a failure keeps its original exception.
        val syncResult = SyncController.syncSummary(
            context = context, date = date, summary = summary
        )
        return if (syncResult.isSuccess) {
            Result.success(true)
        } else {
            Result.failure(syncResult.exceptionOrNull()!!)
        }
    }

    // syncs the given event type for the given date
    suspend fun syncEvents(
        context: Context,
        date: LocalDate,
        event: SHSyncType.Event
    ): Result<Boolean> {
        // Events go through SyncController.syncEvent, with the same mapping: success becomes true
        // and a failure passes on its original exception.
        val syncResult = SyncController.syncEvent(
            context = context, date = date, event = event
        )
        return if (syncResult.isSuccess) {
            Result.success(true)
        } else {
            Result.failure(syncResult.exceptionOrNull()!!)
        }
    }

    // reads the sleep summary for the given date
    suspend fun getSleepSummary(
        context: Context,
        date: LocalDate
    ): Result<SHSyncStatusWithData<List<SHSleepSummary>>> = try {
        // A successful Result carries either the synced sleep list or RecordsNotFound; callers
        // must handle both the failure and the missing records.
        UseCaseProvider.provideSleepSummaryUseCase(context).syncSleepSummary(date = date)
    } catch (e: Exception) {
        when (e) {
            is CancellationException -> throw e
            is UnknownHostException -> Result.failure(SHTimeoutException())
            is HealthDataException -> {
                Result.failure(
                    when (e.errorCode) {
                        3000 -> SamsungHealthNotInstalledException()
                        3001 -> SamsungHealthOutdatedException()
                        3002 -> SamsungHealthDisabledException()
                        3003 -> SamsungHealthNotReadyException()
                        else -> e
                    }
                )
            }

            else -> Result.failure(e)
        }
    }

    // reads the physical summary for the given date
    suspend fun getPhysicalSummary(
        context: Context,
        date: LocalDate
    ): Result<SHSyncStatusWithData<SHPhysicalSummary>> = try {
        // Returns the physical summary wrapped with its sync status, or RecordsNotFound on
        // success.
        UseCaseProvider.providePhysicalSummaryUseCase(context).syncPhysicalSummary(date = date)
    } catch (e: Exception) {
        when (e) {
            is CancellationException -> throw e
            is UnknownHostException -> Result.failure(SHTimeoutException())
            is HealthDataException -> {
                Result.failure(
                    when (e.errorCode) {
                        3000 -> SamsungHealthNotInstalledException()
                        3001 -> SamsungHealthOutdatedException()
                        3002 -> SamsungHealthDisabledException()
                        3003 -> SamsungHealthNotReadyException()
                        else -> e
                    }
                )
            }

            else -> Result.failure(e)
        }
    }

    // reads the body summary for the given date
    suspend fun getBodySummary(
        context: Context,
        date: LocalDate
    ): Result<SHSyncStatusWithData<SHBodySummary>> = try {
        // Same shape as the physical summary: the body summary inside the status wrapper,
        // with thrown errors converted as elsewhere.
        UseCaseProvider.provideBodySummaryUseCase(context).syncBodySummary(date = date)
    } catch (e: Exception) {
        when (e) {
            is CancellationException -> throw e
            is UnknownHostException -> Result.failure(SHTimeoutException())
            is HealthDataException -> {
                Result.failure(
                    when (e.errorCode) {
                        3000 -> SamsungHealthNotInstalledException()
                        3001 -> SamsungHealthOutdatedException()
                        3002 -> SamsungHealthDisabledException()
                        3003 -> SamsungHealthNotReadyException()
                        else -> e
                    }
                )
            }

            else -> Result.failure(e)
        }
    }

    // reads activity events for the given date
    suspend fun getActivityEvents(
        context: Context,
        date: LocalDate
    ): Result<SHSyncStatusWithData<List<SHActivityEvent>>> = try {
        // Activity events are read through the use case's syncPhysicalEvents method, and the
        // result is the list inside the status wrapper.
        UseCaseProvider.provideActivityEventsUseCase(context).syncPhysicalEvents(date = date)
    } catch (e: Exception) {
        when (e) {
            is CancellationException -> throw e
            is UnknownHostException -> Result.failure(SHTimeoutException())
            is HealthDataException -> {
                Result.failure(
                    when (e.errorCode) {
                        3000 -> SamsungHealthNotInstalledException()
                        3001 -> SamsungHealthOutdatedException()
                        3002 -> SamsungHealthDisabledException()
                        3003 -> SamsungHealthNotReadyException()
                        else -> e
                    }
                )
            }

            else -> Result.failure(e)
        }
    }

    // reads the steps count for the current day
    suspend fun getTodayStepsCount(
        context: Context
    ): Result<SHSyncStatusWithData<Int>> = try {
        // LocalDate.now() uses the device's default time zone at the moment of the call, so a call
        // made just after local midnight reads the new day; the false argument is passed through
        // as given.
        UseCaseProvider.provideStepsCountUseCase(context).syncStepsEvent(LocalDate.now(), false)
    } catch (e: Exception) {
        when (e) {
            is CancellationException -> throw e
            is UnknownHostException -> Result.failure(SHTimeoutException())
            is HealthDataException -> {
                Result.failure(
                    when (e.errorCode) {
                        3000 -> SamsungHealthNotInstalledException()
                        3001 -> SamsungHealthOutdatedException()
                        3002 -> SamsungHealthDisabledException()
                        3003 -> SamsungHealthNotReadyException()
                        else -> e
                    }
                )
            }

            else -> Result.failure(e)
        }
    }

    // reads the burned calories for the current day
    suspend fun getTodayCaloriesCount(
        context: Context
    ): Result<SHSyncStatusWithData<SHCalories>> = try {
        // The day is fixed when this line runs, in the same way as for steps, and the calories
        // come back as SHCalories inside the status wrapper.
        UseCaseProvider.provideCaloriesCountUseCase(context).syncCaloriesEvent(LocalDate.now(), false)
    } catch (e: Exception) {
        when (e) {
            is CancellationException -> throw e
            is UnknownHostException -> Result.failure(SHTimeoutException())
            is HealthDataException -> {
                Result.failure(
                    when (e.errorCode) {
                        3000 -> SamsungHealthNotInstalledException()
                        3001 -> SamsungHealthOutdatedException()
                        3002 -> SamsungHealthDisabledException()
                        3003 -> SamsungHealthNotReadyException()
                        else -> e
                    }
                )
            }

            else -> Result.failure(e)
        }
    }

    // observes the work infos tagged for background sync
    @ExperimentalNorleVexApi
    fun isScheduledFlow(context: Context): Flow<Boolean> =
        ScheduledWorkFlow(
            WorkManager.getInstance(context).getWorkInfosByTagFlow("SamsungBackgroundSyncWorker")
        )

    // provides current state on work manager for scheduled background sync job
    suspend fun isScheduled(context: Context): Result<Boolean> =
        BackgroundSyncWorker.syncWorkController.isSyncWorkRunning(context)

    // schedules the unique periodic background sync work
    fun schedule(
        context: Context,
        enableLogs: Boolean,
        cancelAndReschedule: Boolean = false
    ) {
        // OnScheduleStartTask is handed to launchInScope before the request is built and enqueued,
        // and OnScheduledTask after the enqueue call, so the two tasks bracket it.
        launchInScope(
            action = OnScheduleStartTask(
                context
            )
        )
        // Runs every BackgroundSyncWorker.WORK_INTERVAL. The SamsungBackgroundSyncWorker tag must
        // match the tag that isScheduledFlow observes, or that flow never sees this work. The
        // network, battery and storage constraints and the linear 10 s backoff are the same as for
        // the one-off sync.
        val request = PeriodicWorkRequest
            .Builder(
                BackgroundSyncWorker::class.java,
                BackgroundSyncWorker.WORK_INTERVAL
            )
            .addTag("SamsungBackgroundSyncWorker")
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(
                        NetworkType.CONNECTED,
                    )
                    .setRequiresBatteryNotLow(true)
                    .setRequiresStorageNotLow(true)
                    .build()
            )
            .setInputData(
                workDataOf(
                    "ENABLE_LOGS" to enableLogs,
                )
            )
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10000L,
                TimeUnit.MILLISECONDS
            )
            .build()
        // Leaving cancelAndReschedule at its default of false picks UPDATE, so calling schedule
        // twice still leaves one periodic work under this unique name and never two.
        val policy = if (cancelAndReschedule) {
            // Cancels the periodic work already enqueued under this name and enqueues this request
            // as new work.
            ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE
        } else {
            // Keeps the periodic work already enqueued under this name and applies the new request
            // to it.
            ExistingPeriodicWorkPolicy.UPDATE
        }
        // The unique name is the worker's fully qualified class name written as a string; any
        // other code that targets this periodic work has to use exactly the same string.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "io.prirotec.sdk.samsung.framework.work.BackgroundSyncWorker",
            policy,
            request
        )
        // Runs only after enqueueUniquePeriodicWork has returned, so an exception from enqueueing
        // leaves OnScheduledTask unlaunched.
        launchInScope(action = OnScheduledTask(context))
    }

    // cancels the scheduled background sync work
    suspend fun cancel(context: Context) {
        BackgroundSyncWorker.syncWorkController.cancelSyncWork(context)
    }
}
