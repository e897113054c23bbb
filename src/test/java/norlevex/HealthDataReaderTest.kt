/*
 * Checks that HealthDataReader.readHeartRate returns stored heart-rate points only after read
 * permission for heart rate has been requested, and then only the points inside the given window.
 * The reader and the test share one store from HealthDataService.getStore, so points inserted and
 * permissions requested through it are what the reader sees. HealthDataService.reset runs after
 * each test.
 */
package norlevex

import android.app.Activity
import com.samsung.android.sdk.health.data.HealthDataService
import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.data.entries.HeartRate
import com.samsung.android.sdk.health.data.permission.AccessType
import com.samsung.android.sdk.health.data.permission.Permission
import com.samsung.android.sdk.health.data.request.DataType
import com.samsung.android.sdk.health.data.request.DataTypes
import com.samsung.android.sdk.health.data.request.LocalTimeFilter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class HealthDataReaderTest {
    private val at = Instant.parse("2026-12-10T08:00:00Z")
    private val store = HealthDataService.getStore(Robolectric.buildActivity(Activity::class.java).get())
    private val reader = HealthDataReader(store)

    @After
    fun reset() = HealthDataService.reset()

    /**
     * Turns two instants into the LocalTimeFilter the reader takes, by way of TimeRange.
     */
    private fun window(from: Instant, to: Instant) = LocalTimeFilter.toLocalTimeFilter(TimeRange(from, to))

    @Test
    fun readsThePointsOfTheWindowOnlyOnceReadIsGranted() = runBlocking {
        val point = HealthDataPoint.Builder().setStartTime(at)
            .setValue(DataType.HeartRateType.SERIES_DATA, listOf(HeartRate(at, 72f))).build()
        store.insertData(DataTypes.HEART_RATE, listOf(point))

        // The point lies inside this two-minute window, so the empty result comes from the missing
        // permission alone.
        assertTrue(reader.readHeartRate(window(at.minusSeconds(60), at.plusSeconds(60))).isEmpty())

        store.requestPermissions(setOf(Permission.of(DataTypes.HEART_RATE, AccessType.READ)),
            Robolectric.buildActivity(Activity::class.java).get())
        assertEquals(listOf(point), reader.readHeartRate(window(at.minusSeconds(60), at.plusSeconds(60))))
        // Same store and same permission, but the window opens one second after the point's time
        // and the result is empty, so a granted read is still bounded by the window.
        assertTrue(reader.readHeartRate(window(at.plusSeconds(1), at.plusSeconds(3600))).isEmpty())
    }
}
