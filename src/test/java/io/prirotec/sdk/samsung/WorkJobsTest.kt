/*
 * Exercises the WorkManager side of the SDK on a test WorkManager with a synchronous executor. It
 * covers the unique one-off summary worker that sync enqueues, the unique periodic background
 * worker that schedule enqueues, the scheduled-state queries, and the remote log rows that
 * scheduling and failing reads write to the registry database. The test driver releases
 * constraints and period delays by hand, so workers run only when a test says so. Workers and SDK
 * coroutines still finish on other threads, so waitFor polls for the expected state instead of
 * asserting at once.
 */
package io.prirotec.sdk.samsung

import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import io.prirotec.sdk.samsung.domain.annotation.ExperimentalNorleVexApi
import io.prirotec.sdk.samsung.domain.exception.SHNotAuthorizedException
import io.prirotec.sdk.samsung.domain.model.SHSyncType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import norlevex.FeatureFlags
import norlevex.RemoteLogUploader
import norlevex.SdkComponents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber
import java.time.LocalDate
import java.util.UUID

/** The work jobs: the one-off and periodic workers, their schedule state, and the remote logs they record and upload. */
@RunWith(RobolectricTestRunner::class)
class WorkJobsTest {
    private lateinit var app: Context
    private lateinit var sdk: NorleVex
    private val server get() = TestHost.server
    private val workManager get() = WorkManager.getInstance(app)
    /**
     * Non-null because TestHost.newApp initialised WorkManager in test mode.
     */
    private val driver get() = WorkManagerTestInitHelper.getTestDriver(app)!!

    private companion object {
        const val SUMMARY_WORK = "io.prirotec.sdk.samsung.framework.work.SummaryWorker"
        const val BACKGROUND_WORK = "io.prirotec.sdk.samsung.framework.work.BackgroundSyncWorker"
    }

    @Before
    fun setUp() {
        app = TestHost.newApp()
        sdk = NorleVex(app)
        runBlocking {
            sdk.initRook(TestHost.configuration)
            sdk.updateUserID("user-work")
        }
    }

    /** Polls [read] until [done] holds (background coroutines and workers), failing after [timeoutMs]. */
    private fun <T> waitFor(what: String, timeoutMs: Long = 15_000, read: () -> T, done: (T) -> Boolean): T {
        // The deadline is in wall-clock milliseconds; the last value read goes into the failure
        // message to show how far things got.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            val value = read()
            if (done(value)) return value
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what, last: $value")
            // Waits 20 ms between reads so the loop does not spin.
            Thread.sleep(20)
        }
    }

    private fun authRequests() = server.requests.count { it.path == "/auth" }

    private fun info(id: UUID): WorkInfo = workManager.getWorkInfoById(id).get()!!

    private fun unique(name: String): List<WorkInfo> = workManager.getWorkInfosForUniqueWork(name).get()

    /**
     * Reads the first column of each row as a string through the registry database the SDK itself
     * opened, so the test sees the rows the SDK wrote.
     */
    private fun query(sql: String): List<String?> =
        SdkComponents.getInstance(app).registryDatabase.value.openHelper.readableDatabase.query(sql).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    @Test
    fun syncEnqueuesTheSummaryWorkerOnceWhichStopsAtTheLicence() = runBlocking {
        Timber.uprootAll()
        // Called twice, but the unique work name keeps a single work item.
        assertTrue(sdk.sync(true).getOrThrow())
        assertTrue(sdk.sync(true).getOrThrow())

        val work = unique(SUMMARY_WORK).single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertTrue("SamsungSummaryWorker" in work.tags)

        val asked = authRequests()
        // Until its constraints are met the worker stays ENQUEUED; releasing them runs it once.
        driver.setAllConstraintsMet(work.id)

        // The worker ends FAILED after one more /auth call, which is refused with 403.
        assertEquals(WorkInfo.State.FAILED, waitFor("SummaryWorker to end", read = { info(work.id).state }) { it.isFinished })
        assertEquals(asked + 1, authRequests())
        assertEquals(403, server.requests.last { it.path == "/auth" }.status)
        // After the run local logs are on and exactly one Timber tree is planted, even though all
        // trees were removed at the start.
        assertTrue(FeatureFlags.enabled)
        assertEquals(1, Timber.treeCount)
    }

    @Test
    fun scheduleEnqueuesOnePeriodicWorkerWhichStopsAtTheLicence() {
        sdk.enableLocalLogs()
        sdk.schedule(false)
        sdk.schedule(false)
        val work = unique(BACKGROUND_WORK).single()
        assertTrue("SamsungBackgroundSyncWorker" in work.tags)
        // One hour, in milliseconds.
        assertEquals(3_600_000L, work.periodicityInfo!!.repeatIntervalMillis)

        val asked = authRequests()
        driver.setAllConstraintsMet(work.id)
        // A periodic work also waits for its period delay, so both must be released before it
        // runs.
        driver.setPeriodDelayMet(work.id)

        // A periodic work goes back to ENQUEUED after a run, so the run is detected as a new /auth
        // request seen together with that state.
        waitFor("BackgroundSyncWorker to run", read = { authRequests() to info(work.id).state }) {
            it.first > asked && it.second == WorkInfo.State.ENQUEUED
        }
        assertEquals(403, server.requests.last { it.path == "/auth" }.status)
        // The refused licence leaves no sync registry rows and no uploads, and local logs end up
        // off with no Timber trees, even though enableLocalLogs ran first.
        assertEquals(listOf("0"), query("SELECT COUNT(*) FROM tb_sync_registries"))
        assertTrue(server.uploads.none { it.userId == "user-work" })
        assertFalse(FeatureFlags.enabled)
        assertEquals(0, Timber.treeCount)

        // Rescheduling replaces the work, so the enqueued item has a new id; the old item can
        // still be listed as finished, hence the filter on ENQUEUED.
        sdk.schedule(false, cancelAndReschedule = true)
        val rescheduled = unique(BACKGROUND_WORK).single { it.state == WorkInfo.State.ENQUEUED }
        assertNotEquals(work.id, rescheduled.id)
    }

    @OptIn(ExperimentalNorleVexApi::class)
    @Test
    fun isScheduledAndItsFlowFollowTheScheduledWork() = runBlocking {
        // The one-shot result and the first flow value must agree at each step: off, on after
        // schedule, off after cancel, and on again after a second schedule.
        assertFalse(sdk.isScheduled().getOrThrow())
        assertFalse(sdk.isScheduledFlow().first())

        sdk.schedule(true)
        assertTrue(sdk.isScheduled().getOrThrow())
        assertTrue(sdk.isScheduledFlow().first())

        sdk.cancel()
        assertFalse(sdk.isScheduled().getOrThrow())
        assertFalse(sdk.isScheduledFlow().first())

        sdk.schedule(true)
        assertTrue(sdk.isScheduled().getOrThrow())
        assertTrue(sdk.isScheduledFlow().first())
    }

    @Test
    fun cancelRemovesTheScheduledWork() = runBlocking {
        sdk.schedule(true)
        val work = unique(BACKGROUND_WORK).single()

        sdk.cancel()

        assertEquals(WorkInfo.State.CANCELLED, info(work.id).state)
        // No work under the tag is left running or pending.
        assertTrue(workManager.getWorkInfosByTag("SamsungBackgroundSyncWorker").get().all { it.state.isFinished })
    }

    @Test
    fun scheduleAndCancelRecordTheirRemoteLogs() = runBlocking {
        sdk.schedule(true)
        // Scheduling writes background_sync_enabled rows in the background; each names one of the
        // three summary types.
        waitFor("the enable log", read = { query("SELECT info_data_type FROM tb_remote_logs WHERE info_action = 'background_sync_enabled'") }) {
            it.isNotEmpty()
        }.forEach { assertTrue(it in setOf("SLEEP", "PHYSICAL", "BODY")) }

        sdk.cancel()
        val disabled = "SELECT COUNT(*) FROM tb_remote_logs WHERE info_action = 'background_sync_disabled'"
        // Cancel writes exactly one background_sync_disabled row.
        waitFor("the disable log", read = { query(disabled) }) { it == listOf("1") }
        // Makes the block return Unit, since its last expression would otherwise be the list from
        // waitFor and JUnit needs a test method that returns void.
        Unit
    }

    @Test
    fun remoteLogsOfFailingReadsAreUploadedFiftyOldestAtATimeAndThenDeleted() = runBlocking {
        // Each read that the licence check stops records one data_read_failed row.
        for (day in 1L..12L) {
            val date = LocalDate.now().minusDays(day)
            val reads: List<suspend () -> Result<*>> = listOf({ sdk.getSleepSummary(date) }, { sdk.getBodySummary(date) },
                { sdk.getActivityEvents(date) }, { sdk.getPhysicalSummary(date) }, { sdk.syncEvents(date, SHSyncType.Event.BLOOD_PRESSURE) })
            for (read in reads) assertTrue(read().exceptionOrNull() is SHNotAuthorizedException)
        }
        val rows = "SELECT info_data_type || ' ' || info_data_type_timestamp FROM tb_remote_logs ORDER BY timestamp_millis"
        val recorded = query(rows)
        // Twelve days times five reads give 60 rows, all distinct by type and date.
        assertEquals(60, recorded.toSet().size)
        val before = server.logBatches.size

        // The sync leads to an upload of remote logs, which is awaited below.
        sdk.sync(false)

        // The first new batch holds the 50 oldest rows in timestamp order, compared as "<type>
        // <datetime>" built from each log_info.
        val sent = waitFor("the first batch", read = { server.logBatches }) { it.size > before }[before].logs
        @Suppress("UNCHECKED_CAST")
        assertEquals(recorded.take(50), sent.map { it["log_info"] as Map<String, Any?> }.map { "${it["data_type"]} ${it["data_datetime"]}" })
        // Sent rows are deleted, which leaves the ten newest.
        waitFor("the sent rows to go", read = { query(rows) }) { it == recorded.drop(50) }

        // A direct upload right after sends no further batch and leaves those ten rows in place.
        RemoteLogUploader(SdkComponents.getInstance(app).remoteLogger.awaitValue()).upload()
        assertEquals(before + 1, server.logBatches.size)
        assertEquals(recorded.drop(50), query(rows))
    }
}
