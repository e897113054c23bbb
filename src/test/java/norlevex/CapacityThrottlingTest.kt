/*
 * Builds the three summary syncs as UseCaseProvider builds them and runs each one against capacity
 * settings set on the test server: a 5-hour interval, a max weight of 50, and 90 for sleep. For
 * each sync it seeds four days with a different stored capacity record. It then counts /auth
 * requests to tell whether each day was attempted, and checks that the stored capacity stays as
 * seeded. restore runs after each test because the server is shared, and its settings would
 * otherwise carry over into other tests.
 */
package norlevex

import android.content.Context
import io.prirotec.sdk.samsung.NorleVex
import io.prirotec.sdk.samsung.TestHost
import io.prirotec.sdk.samsung.domain.enums.SHSyncStatus
import io.prirotec.sdk.samsung.domain.exception.SHNotAuthorizedException
import io.prirotec.sdk.samsung.stub.server.CapacitySyncValues
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import java.time.LocalDate

/**
 * The summary syncs of the background worker, built as UseCaseProvider builds them, with the
 * capacity config of the server stand-in: a day is skipped (SYNCED, Samsung Health not read) while
 * its capacity is used up or its last try is too recent, else attempted (the repository is reached
 * and stops at the licence check).
 */
@RunWith(RobolectricTestRunner::class)
class CapacityThrottlingTest {
    private lateinit var app: Context
    private val server get() = TestHost.server
    /**
     * Read when the test instance is built, before setUp changes the setting, so restore can put
     * the original back.
     */
    private val defaults = server.capacitySync
    private val hours = 5
    private val maxWeight = 50
    private val maxWeightSleep = 90

    @Before
    fun setUp() = runBlocking {
        app = TestHost.newApp()
        NorleVex(app).initRook(TestHost.configuration)
        server.capacitySync = defaults.copy(intervalInHours = hours, maxWeight = maxWeight, maxWeightSleep = maxWeightSleep)
    }

    @After
    fun restore() {
        server.capacitySync = defaults
    }

    /**
     * Pairs a summary type with its max weight and the call that runs it for a date.
     */
    private class Sync(val type: DataType, val max: Int, val run: suspend (LocalDate) -> Result<SHSyncStatus>)

    @Test
    fun aDayIsSkippedWhileItsCapacityIsUsedUpOrItsLastTryIsRecent() = runBlocking {
        val registry = SdkComponents.getInstance(app).capacitySyncRegistry.value
        val syncs = listOf(
            Sync(DataType.SLEEP_SUMMARY, maxWeightSleep) { UseCaseProvider.syncSleepRegistration(app).syncSleepSummaries(it) },
            Sync(DataType.PHYSICAL_SUMMARY, maxWeight) { UseCaseProvider.syncPhysicalRegistration(app).syncPhysicalSummary(it) },
            Sync(DataType.BODY_SUMMARY, maxWeight) { UseCaseProvider.syncBodyRegistration(app).syncBodySummary(it) },
        )
        val now = Instant.now()
        for (sync in syncs) {
            // (capacity, hours since last try) of the stored record, null for none -> attempted?
            val cases = listOf(
                null to true,
                (sync.max - 1 to now.minusSeconds(hours * 3600L)) to true,
                (sync.max to now.minusSeconds(10 * hours * 3600L)) to false,
                (0 to now.minusSeconds(hours * 3600L - 60)) to false,
            )
            for ((index, case) in cases.withIndex()) {
                val (record, attempted) = case
                // index + 1 means no case falls on today and no two cases share a date.
                val date = LocalDate.now().minusDays(index + 1L)
                record?.let { (capacity, lastTry) ->
                    registry.insertRecord(CapacitySyncRegistry(sync.type, date, lastTry, 1, capacity)).getOrThrow()
                }
                val before = server.requests.count { it.path == "/auth" }

                val result = sync.run(date)

                val label = "${sync.type} $record"
                // An attempted day fetches the licence once; a skipped day returns SYNCED without
                // any /auth request.
                assertEquals(label, if (attempted) 1 else 0, server.requests.count { it.path == "/auth" } - before)
                if (attempted) {
                    assertTrue(label, result.exceptionOrNull() is SHNotAuthorizedException)
                } else {
                    assertEquals(label, SHSyncStatus.SYNCED, result.getOrThrow())
                }
                // Neither outcome changes the record: it stays as seeded, and a day that had no
                // record still has none.
                assertEquals(label, record?.first, registry.findRecord(sync.type, date).getOrThrow()?.capacity)
            }
        }
    }
}
