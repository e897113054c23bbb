/*
 * Drives the NorleVex SDK through one Robolectric test. run starts the backend stub and installs a
 * WorkManager that runs its work on the calling thread. It then seeds the Samsung Health store
 * with three days of data and calls the SDK's methods one after another, printing each result
 * through show. The store, WorkManager and the SDK all receive the same application, and the
 * stub's recorded users, uploads and log batches are printed at the end. Order matters in two
 * places: the permission screen is answered between requesting permissions and checking them
 * partially, and isScheduled is read both after schedule and after cancel so both states show.
 */
package io.prirotec.sdk.samsung.example

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.samsung.android.sdk.health.data.HealthDataService
import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.data.entries.ExerciseSession
import com.samsung.android.sdk.health.data.data.entries.HeartRate
import com.samsung.android.sdk.health.data.data.entries.SleepSession
import com.samsung.android.sdk.health.data.request.DataType
import com.samsung.android.sdk.health.data.request.DataType.ExerciseType.PredefinedExerciseType
import com.samsung.android.sdk.health.data.request.DataTypes
import io.prirotec.sdk.samsung.NorleVex
import io.prirotec.sdk.samsung.client.permission.RequestSamsungHealthPermissionsActivity
import io.prirotec.sdk.samsung.domain.annotation.ExperimentalNorleVexApi
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthPermission
import io.prirotec.sdk.samsung.domain.environment.SHEnvironment
import io.prirotec.sdk.samsung.domain.model.SHConfiguration
import io.prirotec.sdk.samsung.domain.model.SHSyncType
import io.prirotec.sdk.samsung.stub.server.StubBackendServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneId

/**
 * Plays a host app on Robolectric (standing in for the device): the backend stand-in runs on this
 * machine, the Samsung Health stand-in holds a few days of data, and each NorleVex job is called once.
 */
@RunWith(RobolectricTestRunner::class)
class NorleVexExample {

    /**
     * Prints one line per call as NorleVex.<call> -> <result>, using the result's toString, so a
     * null result prints as null and Unit as kotlin.Unit.
     */
    private fun show(call: String, result: Any?) = println("NorleVex.$call -> $result")

    /**
     * OptIn lets the body call members annotated with ExperimentalNorleVexApi without a compile
     * error or warning.
     */
    @OptIn(ExperimentalNorleVexApi::class)
    @Test
    fun run() = runBlocking {
        // The stub is started with the same client uuid and secret key that the SHConfiguration
        // below carries, so the two have to change together.
        val server = StubBackendServer("example-client-uuid", "example-secret-key").start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // SynchronousExecutor runs enqueued work at once on the thread that enqueues it instead of
        // in the background, and the test WorkManager is installed before NorleVex is constructed.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Seeding uses today's date, as the dates below do, so yesterday falls on daysAgo = 1 of
        // the seed.
        putSamsungHealthData(LocalDate.now())

        val sdk = NorleVex(app)
        val configuration = SHConfiguration("example-client-uuid", "example-secret-key", SHEnvironment.SANDBOX)
        val permissions = setOf(SamsungHealthPermission.SLEEP, SamsungHealthPermission.HEART_RATE, SamsungHealthPermission.STEPS)
        // For daysAgo = 1 the seed holds a sleep from 23:00 the day before yesterday to 06:10
        // yesterday, a 07:30 run, heart rate samples of 121 and 126, 4201 steps and a blood
        // pressure reading at 08:30.
        val yesterday = LocalDate.now().minusDays(1)

        sdk.enableLocalLogs(); show("enableLocalLogs()", Unit)
        show("initRook($configuration)", sdk.initRook(configuration))
        show("updateUserID(\"example-user\")", sdk.updateUserID("example-user"))
        show("getUserID()", sdk.getUserID())
        show("checkSamsungHealthAvailability()", sdk.checkSamsungHealthAvailability())
        show("checkSamsungHealthPermissions($permissions)", sdk.checkSamsungHealthPermissions(permissions))
        // Its result is printed before the permission screen has been answered;
        // answerPermissionActivity then plays the user's reply, so the partial check below runs
        // after it.
        show("requestSamsungHealthPermissions($permissions)", sdk.requestSamsungHealthPermissions(permissions))
        answerPermissionActivity(app)
        show("checkSamsungHealthPermissionsPartially($permissions)", sdk.checkSamsungHealthPermissionsPartially(permissions))
        show("sync(enableLogs = true)", sdk.sync(true))
        show("sync($yesterday)", sdk.sync(yesterday))
        // values() walks every Summary constant, so each one is synced once for yesterday; the
        // Event loop below does the same for every event type.
        for (summary in SHSyncType.Summary.values()) show("sync($yesterday, $summary)", sdk.sync(yesterday, summary))
        for (event in SHSyncType.Event.values()) show("syncEvents($yesterday, $event)", sdk.syncEvents(yesterday, event))
        show("getSleepSummary($yesterday)", sdk.getSleepSummary(yesterday))
        show("getPhysicalSummary($yesterday)", sdk.getPhysicalSummary(yesterday))
        show("getBodySummary($yesterday)", sdk.getBodySummary(yesterday))
        show("getActivityEvents($yesterday)", sdk.getActivityEvents(yesterday))
        // The seed covers only the three days before today, so no seeded steps or runs fall on
        // today.
        show("getTodayStepsCount()", sdk.getTodayStepsCount())
        show("getTodayCaloriesCount()", sdk.getTodayCaloriesCount())
        show("schedule(enableLogs = true)", sdk.schedule(true))
        show("isScheduled()", sdk.isScheduled())
        // first() takes one emission and cancels the collection, so runBlocking does not wait on a
        // flow that keeps emitting.
        show("isScheduledFlow().first()", sdk.isScheduledFlow().first())
        show("cancel()", sdk.cancel())
        show("isScheduled()", sdk.isScheduled())
        show("syncUserTimeZone()", sdk.syncUserTimeZone())
        show("deleteUserFromRook()", sdk.deleteUserFromRook())
        show("clearUserID()", sdk.clearUserID())
        // Sums up what the stub recorded over the whole run: the keys of its users map and how
        // many uploads and log batches it received.
        println("Backend stand-in now holds users ${server.users.keys}, ${server.uploads.size} uploads, ${server.logBatches.size} log batches")
        server.stop()
    }

    /** The user answers the permission screen that requestSamsungHealthPermissions started (all granted). */
    private fun answerPermissionActivity(app: Application) {
        // nextStartedActivity is null when no activity was started since it was last read, and
        // then the reply step is skipped.
        val started = shadowOf(app).nextStartedActivity ?: return
        // The activity is built from the very intent the SDK started, so its extras reach it, and
        // setup moves it through create, start and resume.
        Robolectric.buildActivity(RequestSamsungHealthPermissionsActivity::class.java, started).setup()
        // Idling the main looper runs the tasks the activity posted, so its result broadcast has
        // been sent before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // last() takes the most recent broadcast and throws NoSuchElementException if none was
        // sent.
        val answer = shadowOf(app).broadcastIntents.last()
        // getBooleanExtra falls back to false when the extra is absent.
        println("  the permission activity broadcast ${answer.action}: granted=" +
            "${answer.getBooleanExtra(SamsungHealthPermission.EXTRA_SAMSUNG_HEALTH_PERMISSIONS_GRANTED, false)}")
    }

    /** Three days of sleep, a morning run, heart rate, steps and blood pressure. */
    private suspend fun putSamsungHealthData(today: LocalDate) {
        val store = HealthDataService.getStore(ApplicationProvider.getApplicationContext())
        val zone = ZoneId.systemDefault()
        // Seeds daysAgo 1 to 3, so each of the three days before today gets one record of each
        // kind.
        for (daysAgo in 1L..3L) {
            // Example with today the 10th and daysAgo 1: the 9th at 23:00 moved back a day gives
            // 23:00 on the 8th, converted to an Instant in the system zone.
            val night = today.minusDays(daysAgo).atTime(23, 0).minusDays(1).atZone(zone).toInstant()
            // Adds 7 hours plus daysAgo times 10 minutes, so the sleeps last 7h10, 7h20 and 7h30
            // and each night differs; for daysAgo 1 the wake time is 06:10 on the 9th.
            val wake = night.plusSeconds(7 * 3600L + daysAgo * 600)
            // The run starts at 07:30 local time on the day the sleep ends, after the wake time.
            val run = today.minusDays(daysAgo).atTime(7, 30).atZone(zone).toInstant()
            store.insertData(DataTypes.SLEEP, listOf(point(night, wake) { setValue(DataType.SleepType.SESSIONS, listOf(SleepSession(night, wake))) }))
            store.insertData(DataTypes.EXERCISE, listOf(point(run, run.plusSeconds(1800)) {
                setValue(DataType.ExerciseType.SESSIONS, listOf(ExerciseSession(run, run.plusSeconds(1800), PredefinedExerciseType.RUNNING, 310f)))
            }))
            // One-minute heart rate point with two samples 30 seconds apart: the first is 121, 122
            // or 123 by daysAgo, the second always 126.
            store.insertData(DataTypes.HEART_RATE, listOf(point(run, run.plusSeconds(60)) {
                setValue(DataType.HeartRateType.SERIES_DATA, listOf(HeartRate(run, 120f + daysAgo), HeartRate(run.plusSeconds(30), 126f)))
            }))
            // Step counts of 4201, 4202 and 4203 over the run's 30 minutes.
            store.insertData(DataTypes.STEPS, listOf(point(run, run.plusSeconds(1800)) { setValue(DataType.StepsType.COUNT, 4200L + daysAgo) }))
            // Blood pressure is a single reading an hour after the run starts, so the point is
            // given no end time.
            store.insertData(DataTypes.BLOOD_PRESSURE, listOf(point(run.plusSeconds(3600), null) {
                setValue(DataType.BloodPressureType.SYSTOLIC, 118f); setValue(DataType.BloodPressureType.DIASTOLIC, 76f)
            }))
        }
    }

    /**
     * Sets start and the optional end, then applies the values block to the builder before build,
     * so each caller sets only its own fields.
     */
    private fun point(start: java.time.Instant, end: java.time.Instant?, values: HealthDataPoint.Builder.() -> Unit) =
        HealthDataPoint.Builder().setStartTime(start).setEndTime(end).apply(values).build()
}
