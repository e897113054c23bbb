package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvRmssdGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvSdnnGranularData

/**
 * Groups sleep heart-rate summaries in bpm, average HRV as RMSSD and SDNN, and their granular
 * series, with every field nullable.
 */
data class SleepHeartRateData(
    val hrMaximumBpm: Int?,
    val hrMinimumBpm: Int?,
    val hrAvgBpm: Int?,
    val hrRestingBpm: Int?,
    val hrBasalBpm: Int?,
    val hrGranularData: List<HrGranularData>?,
    val hrvAvgRmssd: Double?,
    val hrvAvgSdnn: Double?,
    val hrvSdnnGranularData: List<HrvSdnnGranularData>?,
    val hrvRmssdGranularData: List<HrvRmssdGranularData>?
)
