/*
 * Checks, on a fresh Robolectric app per test, the background sync worker's day registry and the
 * cleanup of both registries. A day marked synced for one data type reads back as SyncedDay only
 * for that exact type and day. Cleanup must keep the oldest day inside the worker's history window
 * while deleting the day before it. Workers without stored credentials must fail without
 * contacting the /auth endpoint.
 */
package io.prirotec.sdk.samsung

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import io.prirotec.sdk.samsung.framework.work.BackgroundSyncWorker
import io.prirotec.sdk.samsung.framework.work.SummaryWorker
import kotlinx.coroutines.runBlocking
import norlevex.CapacitySyncRegistry
import norlevex.DataType
import norlevex.DeleteOutdatedCapacityRegistriesUseCase
import norlevex.DeleteOutdatedRegistriesUseCase
import norlevex.SdkComponents
import norlevex.SyncedDay
import norlevex.UnsyncedDay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import java.time.LocalDate

/** The rules the background worker rests on: its registry of synced days, the registries' cleanup, the credential gate. */
@RunWith(RobolectricTestRunner::class)
class BackgroundSyncRegistryTest {
    private lateinit var app: Context
    private lateinit var worker: BackgroundSyncWorker
    /**
     * Taken once when the test instance is created; every day used below is derived from it.
     */
    private val today = LocalDate.now()

    @Before
    fun setUp() {
        app = TestHost.newApp()
        // A new worker per test. Its registry and syncChecker are the objects the tests mark and
        // query.
        worker = TestListenableWorkerBuilder.from(app, BackgroundSyncWorker::class.java).build()
    }

    @Test
    fun aDayMarkedSyncedIsNotSyncedAgainWhileOtherTypesAndDaysAre() = runBlocking {
        val day = today.minusDays(3)
        // getOrThrow turns a failed Result into a thrown exception, which fails the test at the
        // step that went wrong.
        worker.getRegistry().markAsSynced(DataType.SLEEP_SUMMARY, day).getOrThrow()

        // The registry is keyed on both type and day. Marking SLEEP_SUMMARY three days back leaves
        // PHYSICAL_SUMMARY on that day, and SLEEP_SUMMARY one day earlier, unsynced.
        assertTrue(worker.syncChecker.registerDay(DataType.SLEEP_SUMMARY, day).getOrThrow() is SyncedDay)
        assertTrue(worker.syncChecker.registerDay(DataType.PHYSICAL_SUMMARY, day).getOrThrow() is UnsyncedDay)
        assertTrue(worker.syncChecker.registerDay(DataType.SLEEP_SUMMARY, day.minusDays(1)).getOrThrow() is UnsyncedDay)
    }

    @Test
    fun cleanupKeepsTheOldestDayTheWorkerVisitsAndDeletesOlderOnes() = runBlocking {
        // With a history window of seven days and today being the 10th, oldest is the 4th and
        // older is the 3rd, one day outside the window.
        val oldest = today.minus(BackgroundSyncWorker.historyWindow).plusDays(1)
        val older = oldest.minusDays(1)
        val capacity = SdkComponents.getInstance(app).capacitySyncRegistry.value
        // Both days get a row in the worker's registry and in the capacity registry, so each
        // cleanup use case has one row to keep and one to delete.
        for (day in listOf(oldest, older)) {
            worker.getRegistry().markAsSynced(DataType.BODY_SUMMARY, day).getOrThrow()
            capacity.insertRecord(CapacitySyncRegistry(DataType.BODY_SUMMARY, day, Instant.now(), 7, 30)).getOrThrow()
        }

        DeleteOutdatedRegistriesUseCase(worker.getRegistry()).deleteOutdated().getOrThrow()
        DeleteOutdatedCapacityRegistriesUseCase(capacity).deleteOutdated().getOrThrow()

        // After cleanup the kept day still reads as SyncedDay, while the deleted day falls back to
        // UnsyncedDay.
        assertTrue(worker.syncChecker.registerDay(DataType.BODY_SUMMARY, oldest).getOrThrow() is SyncedDay)
        assertTrue(worker.syncChecker.registerDay(DataType.BODY_SUMMARY, older).getOrThrow() is UnsyncedDay)
        assertNotNull(capacity.findRecord(DataType.BODY_SUMMARY, oldest).getOrThrow())
        assertNull(capacity.findRecord(DataType.BODY_SUMMARY, older).getOrThrow())
    }

    @Test
    fun workersWithoutStoredCredentialsFailBeforeAskingForTheLicence() = runBlocking {
        // The /auth request count is taken before the workers run. The final assertion compares
        // against this count rather than against zero, because earlier traffic on TestHost.server
        // would break an absolute check.
        val asked = TestHost.server.requests.count { it.path == "/auth" }

        // The app from newApp has no stored credentials, so both the background worker and
        // SummaryWorker are expected to return failure.
        assertEquals(ListenableWorker.Result.failure(), worker.doWork())
        assertEquals(
            ListenableWorker.Result.failure(),
            TestListenableWorkerBuilder.from(app, SummaryWorker::class.java).build().doWork()
        )

        // An unchanged count shows that neither worker sent a request to /auth before failing.
        assertEquals(asked, TestHost.server.requests.count { it.path == "/auth" })
    }
}
