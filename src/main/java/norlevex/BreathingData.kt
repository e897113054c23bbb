/*
 * Holds one breathing summary of breath rate, snoring and saturation figures, each with untyped
 * granular samples; every field is nullable, so missing measurements stay null.
 */
package norlevex

data class BreathingData(
    val breathsMinimumPerMin: Double?,
    val breathsAvgPerMin: Double?,
    val breathsMaximumPerMin: Double?,
    val breathingGranularData: List<Any?>?,
    val snoringEventsCount: Int?,
    val snoringDurationTotalSeconds: Int?,
    val snoringGranularData: List<Any?>?,
    val saturationAvgPercentage: Double?,
    val saturationMinimumPercentage: Double?,
    val saturationMaximumPercentage: Double?,
    val saturationGranularData: List<Any?>?
)
