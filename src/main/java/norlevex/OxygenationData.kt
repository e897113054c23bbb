/*
 * Holds optional blood-oxygen saturation and VO2 max averages together with their granular sample
 * lists.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData
import io.prirotec.sdk.samsung.domain.model.granular.Vo2GranularData

data class OxygenationData(
    val saturationAvgPercentage: Double?,
    val saturationGranularData: List<SaturationGranularData>?,
    val vo2MaxMlPerMinPerKg: Double?,
    val vo2GranularData: List<Vo2GranularData>?,
) {
    /**
     * True when any of the four fields is non-null; an empty list still counts as a value.
     */
    val hasAnyValue: Boolean
        get() = saturationAvgPercentage != null ||
            saturationGranularData != null ||
            vo2MaxMlPerMinPerKg != null ||
            vo2GranularData != null
}
