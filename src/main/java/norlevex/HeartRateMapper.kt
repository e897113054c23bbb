/*
 * Converts a Samsung Health heart-rate entry into a granular sample at its start time, rounding
 * the rate to whole beats per minute, so 72.6 becomes 73.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.AggregatedData
import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.data.entries.HeartRate
import com.samsung.android.sdk.health.data.request.DataType
import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData
import kotlin.math.roundToInt

internal object HeartRateMapper : (HeartRate) -> HrGranularData {
    override fun invoke(rate: HeartRate) = HrGranularData(
        dateTime = rate.startTime,
        hrBpm = rate.heartRate.toDouble().roundToInt()
    )
}

/**
 * Flattens the heart-rate series of each point into one list of entries for [HeartRateMapper].
 */
internal fun List<HealthDataPoint>.toHeartRateSamples(): List<HeartRate> =
    flatMap { it.getValue(DataType.HeartRateType.SERIES_DATA).orEmpty() }

/**
 * The value of the first heart-rate aggregate as whole bpm, or null when there is none.
 */
internal fun List<AggregatedData<Float>>.extractHeartRate(): Int? = firstOrNull()?.value?.roundToInt()
