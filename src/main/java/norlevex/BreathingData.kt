/*
 * Holds one breathing summary of breath rate, snoring and saturation figures, each with its
 * granular samples (the sleep vitals, SleepVitalsData); every field is nullable, so missing measurements stay null.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.BreathingGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SnoringGranularData

data class BreathingData(
    val breathsMinimumPerMin: Double?,
    val breathsAvgPerMin: Double?,
    val breathsMaximumPerMin: Double?,
    val breathingGranularData: List<BreathingGranularData>?,
    val snoringEventsCount: Int?,
    val snoringDurationTotalSeconds: Int?,
    val snoringGranularData: List<SnoringGranularData>?,
    val saturationAvgPercentage: Double?,
    val saturationMinimumPercentage: Double?,
    val saturationMaximumPercentage: Double?,
    val saturationGranularData: List<SaturationGranularData>?
)

typealias SleepVitalsData = BreathingData
