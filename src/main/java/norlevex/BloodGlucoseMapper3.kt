/*
 * Maps a blood glucose data point to granular data in mg/dL.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.request.DataType
import io.prirotec.sdk.samsung.domain.model.granular.BloodGlucoseGranularData
import kotlin.math.roundToInt

object BloodGlucoseMapper3 {
    /**
     * Zero, NaN or missing levels return null. Other levels are multiplied by 18 and rounded to a
     * whole number, so 5.5 mmol/L becomes 99.0 mg/dL.
     */
    val instance: (HealthDataPoint) -> BloodGlucoseGranularData? = { point: HealthDataPoint ->
        point.getValue(DataType.BloodGlucoseType.GLUCOSE_LEVEL)
            ?.toDouble()
            ?.takeIf { it != 0.0 && !it.isNaN() }
            ?.times(18)
            ?.roundToInt()
            ?.toDouble()
            ?.let { bloodSugar ->
                BloodGlucoseGranularData(
                    timestamp = point.startTime,
                    bloodGlucoseMGPerDL = bloodSugar
                )
            }
    }
}
