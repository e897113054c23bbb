/*
 * Exposes the Samsung Health features as instance methods that all forward to NorleVexObject,
 * passing along the Context captured at construction. The class keeps no other state, so every
 * behaviour comes from the forwarded calls. Most methods are suspend functions that return a
 * Result, and they must be called from a coroutine.
 */
package io.prirotec.sdk.samsung

import android.content.Context

import io.prirotec.sdk.samsung.domain.annotation.ExperimentalNorleVexApi
import io.prirotec.sdk.samsung.domain.enums.SHRequestPermissionsStatus
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthAvailability
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthPermission
import io.prirotec.sdk.samsung.domain.model.SHActivityEvent
import io.prirotec.sdk.samsung.domain.model.SHBodySummary
import io.prirotec.sdk.samsung.domain.model.SHCalories
import io.prirotec.sdk.samsung.domain.model.SHConfiguration
import io.prirotec.sdk.samsung.domain.model.SHPhysicalSummary
import io.prirotec.sdk.samsung.domain.model.SHSleepSummary
import io.prirotec.sdk.samsung.domain.model.SHSyncStatusWithData
import io.prirotec.sdk.samsung.domain.model.SHSyncType

import java.time.LocalDate

import kotlinx.coroutines.flow.Flow

/**
 * Holding the Context here lets callers make every forwarded call without supplying one each time.
 * Two instances built with the same Context reach the same NorleVexObject calls.
 */
class NorleVex(
    private val context: Context
) {
    /**
     * When cancelAndReschedule is omitted it defaults to false, so schedule(true) forwards
     * (context, true, false).
     */
    fun schedule(enableLogs: Boolean, cancelAndReschedule: Boolean = false) =
        NorleVexObject.schedule(context, enableLogs, cancelAndReschedule)

    /**
     * Unlike the other methods, this forward takes no Context.
     */
    fun enableLocalLogs() = NorleVexObject.enableLocalLogs()

    suspend fun getUserID() = NorleVexObject.getUserID(context)

    suspend fun initRook(configuration: SHConfiguration): Result<Unit> =
        NorleVexObject.initRook(context, configuration)

    suspend fun updateUserID(userID: String): Result<Unit> = NorleVexObject.updateUserID(context, userID)

    suspend fun syncUserTimeZone(): Result<Unit> = NorleVexObject.syncUserTimeZone(context)

    suspend fun clearUserID(): Result<Unit> = NorleVexObject.clearUserID(context)

    suspend fun deleteUserFromRook(): Result<Unit> = NorleVexObject.deleteUserFromRook(context)

    suspend fun checkSamsungHealthAvailability(): Result<SamsungHealthAvailability> =
        NorleVexObject.checkSamsungHealthAvailability(context)

    suspend fun checkSamsungHealthPermissions(permissions: Set<SamsungHealthPermission>): Result<Boolean> =
        NorleVexObject.checkSamsungHealthPermissions(context, permissions)

    suspend fun checkSamsungHealthPermissionsPartially(permissions: Set<SamsungHealthPermission>): Result<Boolean> =
        NorleVexObject.checkSamsungHealthPermissionsPartially(context, permissions)

    suspend fun requestSamsungHealthPermissions(
        permissions: Set<SamsungHealthPermission>
    ): Result<SHRequestPermissionsStatus> =
        NorleVexObject.requestSamsungHealthPermissions(context, permissions)

    /**
     * The three sync overloads are told apart only by their argument types. A Boolean selects the
     * form without a date, a LocalDate alone selects the per-date form, and a LocalDate with an
     * SHSyncType.Summary selects the form for one summary.
     */
    suspend fun sync(enableLogs: Boolean): Result<Boolean> = NorleVexObject.sync(context, enableLogs)

    suspend fun sync(date: LocalDate): Result<Boolean> = NorleVexObject.sync(context, date)

    suspend fun sync(date: LocalDate, summary: SHSyncType.Summary): Result<Boolean> =
        NorleVexObject.sync(context, date, summary)

    /**
     * This takes an SHSyncType.Event, not a Summary, so it is a separate method instead of another
     * sync overload.
     */
    suspend fun syncEvents(date: LocalDate, event: SHSyncType.Event): Result<Boolean> =
        NorleVexObject.syncEvents(context, date, event)

    /**
     * Sleep data comes back as a list for the date, while the physical and body summaries each
     * come back as a single value.
     */
    suspend fun getSleepSummary(date: LocalDate): Result<SHSyncStatusWithData<List<SHSleepSummary>>> =
        NorleVexObject.getSleepSummary(context, date)

    suspend fun getPhysicalSummary(date: LocalDate): Result<SHSyncStatusWithData<SHPhysicalSummary>> =
        NorleVexObject.getPhysicalSummary(context, date)

    suspend fun getBodySummary(date: LocalDate): Result<SHSyncStatusWithData<SHBodySummary>> =
        NorleVexObject.getBodySummary(context, date)

    suspend fun getActivityEvents(date: LocalDate): Result<SHSyncStatusWithData<List<SHActivityEvent>>> =
        NorleVexObject.getActivityEvents(context, date)

    /**
     * The steps and calories queries take no date, and the Context is the only thing they forward.
     */
    suspend fun getTodayStepsCount(): Result<SHSyncStatusWithData<Int>> =
        NorleVexObject.getTodayStepsCount(context)

    suspend fun getTodayCaloriesCount(): Result<SHSyncStatusWithData<SHCalories>> =
        NorleVexObject.getTodayCaloriesCount(context)

    /**
     * This returns a Flow that callers collect, not a one-time Result, and it is not a suspend
     * function.
     */
    @ExperimentalNorleVexApi
    fun isScheduledFlow(): Flow<Boolean> = NorleVexObject.isScheduledFlow(context)

    suspend fun isScheduled(): Result<Boolean> = NorleVexObject.isScheduled(context)

    /**
     * The return type is whatever NorleVexObject.cancel returns, because none is declared here.
     */
    suspend fun cancel() = NorleVexObject.cancel(context)
}
