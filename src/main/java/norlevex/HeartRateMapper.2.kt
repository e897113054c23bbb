/*
 * Converts a Samsung Health HeartRate entry into HrGranularData with its start time and a
 * whole-number rate.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.entries.HeartRate

import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData

import kotlin.math.roundToInt

/**
 * Maps [HeartRate] from Samsung Health SDK to [HrGranularData].
 */
internal object HeartRateMapper : (HeartRate) -> HrGranularData {
    override fun invoke(rate: HeartRate) = with(rate) {
        // Rounds to the nearest integer, for example 72.5 becomes 73.
        HrGranularData(rate.startTime, rate.heartRate.toDouble().roundToInt())
    }
}
