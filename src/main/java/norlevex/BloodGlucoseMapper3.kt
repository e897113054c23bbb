/*
 * Maps a blood glucose data point to granular data in mg/dL.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.HealthDataPoint
import io.prirotec.sdk.samsung.domain.model.granular.BloodGlucoseGranularData

object BloodGlucoseMapper3 {
    /**
     * Zero, NaN or missing levels return null. Other levels are multiplied by 18 and rounded to a
     * whole number, so 5.5 mmol/L becomes 99.0 mg/dL.
     */
    val instance: (HealthDataPoint) -> BloodGlucoseGranularData? = BloodGlucosePointMapper
}
