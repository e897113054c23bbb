/*
 * Converts a Samsung Health blood-oxygen data point into a saturation sample stamped with the
 * point's start time.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.request.DataType.BloodOxygenType
import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData

internal object SaturationPointMapper2 : (HealthDataPoint) -> SaturationGranularData? {
    /**
     * A point with no oxygen saturation value yields null, not a sample.
     */
    override fun invoke(point: HealthDataPoint): SaturationGranularData? =
        point.getValue(BloodOxygenType.OXYGEN_SATURATION)?.let { value ->
            SaturationGranularData(point.startTime, value)
        }
}
