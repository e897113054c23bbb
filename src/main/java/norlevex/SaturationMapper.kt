/*
 * Converts a Samsung Health blood oxygen data point into a saturation sample stamped with the
 * point's start time, or null when the point carries no saturation value.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.request.DataType.BloodOxygenType
import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData

internal object SaturationMapper : (HealthDataPoint) -> SaturationGranularData? {
    override operator fun invoke(it: HealthDataPoint): SaturationGranularData? {
        return it.getValue(BloodOxygenType.OXYGEN_SATURATION)?.let { saturation ->
            SaturationGranularData(it.startTime, saturation.toDouble())
        }
    }
}
