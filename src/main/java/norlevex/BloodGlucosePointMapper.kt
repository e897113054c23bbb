/*
 * Turns a Samsung Health glucose point into granular data stamped with the point's start time,
 * converting mmol/L to whole mg/dL. A missing, zero or NaN level yields null instead of a record.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.request.DataType
import io.prirotec.sdk.samsung.domain.model.granular.BloodGlucoseGranularData
import kotlin.math.roundToInt

object BloodGlucosePointMapper : (HealthDataPoint) -> BloodGlucoseGranularData? {
    override fun invoke(point: HealthDataPoint): BloodGlucoseGranularData? {
        val value = point.getValue(DataType.BloodGlucoseType.GLUCOSE_LEVEL)?.toDouble()

        // mmol/L to mg/dL
        val mgPerDl = if (value != null && value != 0.0 && !value.isNaN()) {
            // Multiplying by 18 and rounding to a whole number turns 5.5 mmol/L into 99 mg/dL.
            val newValue = (value * 18).roundToInt()
            newValue.toDouble()
        } else {
            null
        }

        return if (mgPerDl != null) {
            BloodGlucoseGranularData(
                point.startTime,
                mgPerDl.toDouble()
            )
        } else {
            null
        }
    }
}
