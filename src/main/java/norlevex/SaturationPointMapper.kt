/*
 * Turns one Samsung Health blood-oxygen data point into a saturation sample stamped with the
 * point's start time.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.HealthDataPoint

import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData

// A point without an oxygen saturation value yields null instead of a sample.
internal object SaturationPointMapper : (HealthDataPoint) -> SaturationGranularData? by SaturationMapper
