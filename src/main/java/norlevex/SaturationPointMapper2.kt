/*
 * Converts a Samsung Health blood-oxygen data point into a saturation sample stamped with the
 * point's start time.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.HealthDataPoint
import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData

internal object SaturationPointMapper2 : (HealthDataPoint) -> SaturationGranularData? by SaturationMapper
