/*
 * Turns one Samsung Health blood-oxygen data point into a saturation sample stamped with the
 * point's start time.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.request.DataType.BloodOxygenType

import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData

internal object SaturationPointMapper : (HealthDataPoint) -> SaturationGranularData? {
    override fun invoke(point: HealthDataPoint): SaturationGranularData? {
        // A point without an oxygen saturation value yields null instead of a sample.
        val value = point.getValue(BloodOxygenType.OXYGEN_SATURATION) ?: return null
        return SaturationGranularData(point.startTime, value)
    }
}
