package norlevex

import android.app.Activity
import com.samsung.android.sdk.health.data.HealthDataService
import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.data.entries.HeartRate
import com.samsung.android.sdk.health.data.permission.AccessType
import com.samsung.android.sdk.health.data.permission.Permission
import com.samsung.android.sdk.health.data.request.DataType
import com.samsung.android.sdk.health.data.request.DataTypes
import io.prirotec.sdk.samsung.NorleVex
import io.prirotec.sdk.samsung.TestHost
import org.robolectric.Robolectric
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * The data-path tests' host: a fresh app whose configuration initRook stored (the licence itself
 * is refused), read permission granted for every data type, and helpers to put points in the
 * Samsung Health stand-in on one local day.
 */
internal object DataPathFixture {
    val day: LocalDate = LocalDate.of(2026, 3, 10)
    val wholeDay = TimeRange(at(0), at(23, 59, 59))

    fun at(hour: Int, minute: Int = 0, second: Int = 0, date: LocalDate = day): Instant =
        date.atTime(hour, minute, second).atZone(ZoneId.systemDefault()).toInstant()

    suspend fun components(): SdkComponents {
        val context = TestHost.newApp()
        NorleVex(context).initRook(TestHost.configuration)
        val types = listOf(
            DataTypes.ACTIVITY_SUMMARY, DataTypes.BLOOD_GLUCOSE, DataTypes.BLOOD_OXYGEN, DataTypes.BLOOD_PRESSURE,
            DataTypes.BODY_COMPOSITION, DataTypes.EXERCISE, DataTypes.FLOORS_CLIMBED, DataTypes.HEART_RATE,
            DataTypes.NUTRITION, DataTypes.SLEEP, DataTypes.STEPS, DataTypes.WATER_INTAKE,
        )
        HealthDataService.getStore(context).requestPermissions(
            types.mapTo(HashSet()) { Permission.of(it, AccessType.READ) },
            Robolectric.buildActivity(Activity::class.java).get(),
        )
        return SdkComponents.getInstance(context)
    }

    suspend fun insert(type: DataType, vararg points: HealthDataPoint) =
        HealthDataService.getStore(Robolectric.buildActivity(Activity::class.java).get()).insertData(type, points.toList())

    fun point(start: Instant, end: Instant? = null, values: HealthDataPoint.Builder.() -> Unit): HealthDataPoint =
        HealthDataPoint.Builder().setStartTime(start).setEndTime(end).apply(values).build()

    /** One heart-rate point holding a series of bpm samples one minute apart from [start]. */
    fun heartRate(start: Instant, vararg bpm: Int): HealthDataPoint = point(start) {
        setValue(DataType.HeartRateType.SERIES_DATA, bpm.mapIndexed { i, b -> HeartRate(start.plusSeconds(60L * i), b.toFloat()) })
    }
}
