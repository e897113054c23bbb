/*
 * Drives the SDK's sync and getter calls after initRook and updateUserID have run. Read access to
 * heart rate is granted and one point is stored for yesterday, so the licence check at /auth is
 * the only thing that stops each call. Each test counts /auth requests around a call to show that
 * the call reached its repository. It then checks the SHNotAuthorizedException the call returns,
 * or, for the whole-date sync, the error lines it logs. A Timber tree planted at the end of setUp
 * collects only ERROR messages, and tearDown checks that nothing was uploaded for the user.
 */
package io.prirotec.sdk.samsung

import android.app.Activity
import android.util.Log
import com.samsung.android.sdk.health.data.HealthDataService
import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.data.entries.HeartRate
import com.samsung.android.sdk.health.data.permission.AccessType
import com.samsung.android.sdk.health.data.permission.Permission
import com.samsung.android.sdk.health.data.request.DataType
import com.samsung.android.sdk.health.data.request.DataTypes
import io.prirotec.sdk.samsung.domain.exception.SHNotAuthorizedException
import io.prirotec.sdk.samsung.domain.model.SHSyncType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import timber.log.Timber
import java.time.LocalDate
import java.time.ZoneId

/** The sync and getter jobs after initRook + updateUserID: each reaches its repository and stops at the licence check. */
@RunWith(RobolectricTestRunner::class)
class SyncJobsTest {
    private lateinit var sdk: NorleVex
    /**
     * A getter, so the shared server is started lazily through TestHost the first time a test
     * touches it.
     */
    private val server get() = TestHost.server
    private val yesterday = LocalDate.now().minusDays(1)
    /**
     * Filled by errorLog under a lock, since SDK coroutines may log from threads other than the
     * test's.
     */
    private val errors = mutableListOf<String>()
    private val errorLog = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (priority == Log.ERROR) synchronized(errors) { errors += message }
        }
    }

    @Before
    fun setUp() = runBlocking {
        val app = TestHost.newApp()
        sdk = NorleVex(app)
        sdk.initRook(TestHost.configuration)
        sdk.updateUserID(USER)
        // Granted heart rate of yesterday: only the licence check keeps it from being uploaded.
        val store = HealthDataService.getStore(app)
        store.requestPermissions(setOf(Permission.of(DataTypes.HEART_RATE, AccessType.READ)),
            Robolectric.buildActivity(Activity::class.java).get())
        val at = yesterday.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant()
        store.insertData(DataTypes.HEART_RATE, listOf(HealthDataPoint.Builder().setStartTime(at)
            .setValue(DataType.HeartRateType.SERIES_DATA, listOf(HeartRate(at, 72f))).build()))
        // Planted after the setup calls, so their own error logs do not land in errors.
        Timber.plant(errorLog)
    }

    @After
    fun tearDown() {
        Timber.uproot(errorLog)
        // Runs after each test: no call, not even the whole-date sync that reports success, may
        // have sent data for USER.
        assertTrue(server.uploads.none { it.userId == USER })
    }

    private fun authFetches() = server.requests.count { it.path == "/auth" }

    @Test
    fun syncOfADateRunsEachSummaryToTheLicenceCheckAndStillReportsSuccess() = runBlocking {
        val before = authFetches()

        // The whole-date sync returns success even though every summary it runs fails.
        assertEquals(true, sdk.sync(yesterday).getOrThrow())

        // Three summaries each fetch the licence once, which gives three new /auth requests.
        assertEquals(3, authFetches() - before)
        val failed = errors.filter { it.startsWith("Failed to sync $yesterday ") }
        // Messages read "Failed to sync <date> <TYPE> ...", and a LocalDate prints without spaces,
        // so index 4 of the space-split message is the summary type, in the order the summaries
        // ran.
        assertEquals(listOf("SLEEP_SUMMARY", "PHYSICAL_SUMMARY", "BODY_SUMMARY"), failed.map { it.split(" ")[4] })
        assertTrue(failed.all { SHNotAuthorizedException::class.java.name in it })
    }

    @Test
    fun syncOfOneSummaryFailsAtTheLicenceCheck() = runBlocking {
        for (summary in SHSyncType.Summary.values()) {
            val before = authFetches()
            // Unlike the whole-date form, the one-summary form returns the failure instead of only
            // logging it, with one /auth request per type.
            assertTrue("$summary", sdk.sync(yesterday, summary).exceptionOrNull() is SHNotAuthorizedException)
            assertEquals("$summary", 1, authFetches() - before)
        }
    }

    @Test
    fun syncEventsOfEachTypeFailsAtTheLicenceCheck() = runBlocking {
        for (event in SHSyncType.Event.values()) {
            val before = authFetches()
            assertTrue("$event", sdk.syncEvents(yesterday, event).exceptionOrNull() is SHNotAuthorizedException)
            assertEquals("$event", 1, authFetches() - before)
        }
    }

    @Test
    fun gettersFailAtTheLicenceCheck() = runBlocking {
        val getters: List<Pair<String, suspend () -> Result<*>>> = listOf(
            "getSleepSummary" to { sdk.getSleepSummary(yesterday) },
            "getPhysicalSummary" to { sdk.getPhysicalSummary(yesterday) },
            "getBodySummary" to { sdk.getBodySummary(yesterday) },
            "getActivityEvents" to { sdk.getActivityEvents(yesterday) },
            "getTodayStepsCount" to { sdk.getTodayStepsCount() },
            "getTodayCaloriesCount" to { sdk.getTodayCaloriesCount() },
        )
        for ((name, get) in getters) {
            val before = authFetches()
            // Each getter is wrapped as a suspend lambda so the loop can call them in turn;
            // today's counts take no date but reach the licence check the same way.
            assertTrue(name, get().exceptionOrNull() is SHNotAuthorizedException)
            assertEquals(name, 1, authFetches() - before)
        }
    }

    private companion object {
        const val USER = "user-sync"
    }
}
