/*
 * The heart-rate group of events and summaries, built at its four
 * construction sites; the order follows HeartRateEventSvModel.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvRmssdGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvSdnnGranularData

/**
 * Holds heart-rate and heart-rate-variability values, averages, extremes and per-sample lists,
 * with every field nullable so that any single value can be missing on its own.
 */
data class HeartRateData(
    val hrMaxBpm: Int?,
    val hrMinimumBpm: Int?,
    val hrAvgBpm: Int?,
    val hrRestingBpm: Int?,
    val hrGranularDataBpm: List<HrGranularData>?,
    val hrvAvgRmssd: Double?,
    val hrvAvgSdnn: Double?,
    val hrvSdnnGranularData: List<HrvSdnnGranularData>?,
    val hrvRmssdGranularData: List<HrvRmssdGranularData>?,
) {
    /**
     * True as soon as any one field is non-null. Only null is checked, so an empty list counts as
     * data: all fields null except hrGranularDataBpm = emptyList() gives true.
     */
    val hasAnyData: Boolean
        get() = hrMaxBpm != null ||
            hrMinimumBpm != null ||
            hrAvgBpm != null ||
            hrRestingBpm != null ||
            hrGranularDataBpm != null ||
            hrvAvgRmssd != null ||
            hrvAvgSdnn != null ||
            hrvSdnnGranularData != null ||
            hrvRmssdGranularData != null
}
