/*
 * Maps a Samsung Health heart rate entry to granular data, keeping its start time and rounding the
 * rate to the nearest whole number, e.g. 72.5 becomes 73.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.entries.HeartRate

import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData

import kotlin.math.roundToInt

object HeartRateMapper3 : Function1<HeartRate, HrGranularData> {

    override fun invoke(p1: HeartRate): HrGranularData {
        return HrGranularData(time = p1.startTime, hr = p1.heartRate.toDouble().roundToInt())

    }
}
