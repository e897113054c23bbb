/*
 * Runs the transmission repository's uploads and the capacity-sync config fetch against
 * TestHost.server, and checks both what the calls return and what the server recorded. The upload
 * test first sets up the SDK through NorleVex, calling initRook and then updateUserID, and takes
 * the uploader from SdkComponents, so every upload carries that user id and the configured
 * credentials. It notes the size of the server's request log before uploading and reads only the
 * requests after that point, so requests made during setup are not counted.
 */
package norlevex

import io.prirotec.sdk.samsung.NorleVex
import io.prirotec.sdk.samsung.TestHost
import io.prirotec.sdk.samsung.domain.exception.SHHttpRequestException
import io.prirotec.sdk.samsung.domain.model.SHConfiguration
import io.prirotec.sdk.samsung.domain.model.complex.BloodPressureObject
import io.prirotec.sdk.samsung.domain.model.granular.BloodPressureGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData
import kotlinx.coroutines.runBlocking
import norlevex.DataPathFixture.at
import norlevex.DataPathFixture.day
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The project's own uploader and capacity-config client against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HealthDataUploaderTest {
    /**
     * A getter, so each use reads TestHost.server as it is at that moment rather than once when
     * the test class is built.
     */
    private val server get() = TestHost.server

    /**
     * The held sleep body is checked against these numbers below: 27000 seconds asleep, 3600
     * seconds of deep sleep and 70 as the heart-rate maximum.
     */
    private val sleep = SleepSummary(
        EventMetadata(at(7).toZonedDateTime(), false),
        SleepRecord(at(23, date = day.minusDays(1)).toZonedDateTime(), at(7).toZonedDateTime(), day, 27000, 28800, 19800, 3600, 3600, null, 1800),
        SleepSessionStats(null, 85, null, null, null),
        SleepHeartRateData(70, 50, 60, null, null, listOf(HrGranularData(at(1), 60)), null, null, null, null),
        TemperatureData(null),
        BreathingData(null, null, null, null, null, null, null, 96.0, 95.0, 97.0, null),
    )
    /**
     * The day average of 125/85 is what the server body must carry, not the single 120/80 granular
     * reading.
     */
    private val pressure = BloodPressureEvent(
        EventMetadata(at(10).toZonedDateTime(), false),
        BloodPressureData(BloodPressureObject(125.0, 85.0, null), listOf(BloodPressureGranularData(at(10, 10), 120.0, 80.0))),
    )

    @Test
    fun uploadsAreCreatedThenHeldAsDuplicatesAndOtherStatusesFail() = runBlocking {
        val context = TestHost.newApp()
        val sdk = NorleVex(context)
        sdk.initRook(TestHost.configuration)
        sdk.updateUserID("user-upload")
        val uploader = SdkComponents.getInstance(context).transmissionRepo.awaitValue()
        val before = server.requests.size
        // Statuses of the requests made to one upload path after setup, in the order they were
        // answered.
        fun statusesOf(path: String) = server.requests.drop(before).filter { it.path == "/v2/extracted_data/$path" }.map { it.status }

        assertTrue(uploader.uploadSleepSummary(sleep, false).isSuccess)
        assertTrue(uploader.uploadBloodPressureEvent(pressure, true).isSuccess)
        // The repeat uploads still report success although the server answers them with 409, so
        // the uploader treats an upload the server already holds as done.
        assertTrue(uploader.uploadSleepSummary(sleep, false).isSuccess)
        assertTrue(uploader.uploadBloodPressureEvent(pressure, true).isSuccess)

        assertEquals(listOf(201, 409), statusesOf("sleep_health/summary"))
        assertEquals(listOf(201, 409), statusesOf("body_health/events/blood_pressure"))
        // Held uploads are keyed by the part of the path after extracted_data/ and limited to this
        // test's user.
        val held = server.uploads.filter { it.userId == "user-upload" }.associateBy { it.path.substringAfterLast("extracted_data/") }
        with(held.getValue("sleep_health/summary").body) {
            assertEquals("2026-03-10", get("sleep_date"))
            assertEquals(listOf(27000.0, 3600.0, 70.0), listOf(get("sleep_duration_seconds"), get("deep_sleep_duration_seconds"), get("hr_max_bpm")))
        }
        assertEquals(listOf(mapOf("systolic_bp" to 125.0, "diastolic_bp" to 85.0)),
            held.getValue("body_health/events/blood_pressure").body["blood_pressure_day_avg_systolic_diastolic_bp_number"])

        // Re-initialising with a wrong secret key changes the credentials sent by the uploader
        // obtained earlier, so its next call is refused.
        sdk.initRook(SHConfiguration(TestHost.CLIENT_UUID, "not-the-secret", TestHost.configuration.environment))
        // The later metadata time keeps this request from being a duplicate of the held
        // blood-pressure upload.
        val refused = uploader.uploadBloodPressureEvent(pressure.copy(metadata = EventMetadata(at(11).toZonedDateTime(), false)), true)

        // The failed Result carries an SHHttpRequestException whose code is the HTTP status.
        assertEquals(401, (refused.exceptionOrNull() as SHHttpRequestException).code)
        assertEquals(listOf(201, 409, 401), statusesOf("body_health/events/blood_pressure"))
    }

    @Test
    fun configRepositoryReadsTheServersCapacitySyncValues() = runBlocking {
        TestHost.newApp()
        val expected = with(server.capacitySync) {
            CapacitySyncConfig(weightNoData, weightNewData, weightSameData, weightDifferentData, intervalInHours, maxWeight, maxWeightSleep)
        }

        // Every capacity-sync value the server sends must reach CapacitySyncConfig unchanged,
        // field for field.
        assertEquals(expected, ApiClientFactory(TestHost.configuration.environment).fetchCapacitySyncConfig())
        with(server.requests.last { it.path == "/config/capacity-sync/samsung" }) {
            // Only the host name before any port is compared, because the Host header can include
            // a port.
            assertEquals(200 to "api.sdk-sandbox.example", status to host?.substringBefore(':'))
        }
    }
}
