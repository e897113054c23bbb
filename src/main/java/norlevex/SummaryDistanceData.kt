/*
 * Carries one summary's movement metrics (steps, distance, floors, elevation and swimming). Every
 * field is nullable, so an absent reading stays null rather than zero. The granular lists are
 * untyped List<*>, so readers must cast their elements.
 */
package norlevex

data class SummaryDistanceData(
    val steps: Int?,
    val stepsGranularData: List<*>?,
    val activeSteps: Int?,
    val activeStepsGranularData: List<*>?,
    val walkedDistanceMeters: Double?,
    val traveledDistanceMeters: Double?,
    val traveledDistanceGranularData: List<*>?,
    val floorsClimbed: Double?,
    val floorsClimbedGranularData: List<*>?,
    val elevationAvgAltitudeMeters: Double?,
    val elevationMinimumAltitudeMeters: Double?,
    val elevationMaximumAltitudeMeters: Double?,
    val elevationLossActualAltitudeMeters: Double?,
    val elevationGainActualAltitudeMeters: Double?,
    val elevationPlannedGainMeters: Double?,
    val elevationGranularData: List<*>?,
    val swimmingNumStrokes: Int?,
    val swimmingNumLaps: Int?,
    val swimmingPoolLengthMeters: Double?,
    val swimmingTotalDistanceMeters: Double?,
    val swimmingDistanceGranularData: List<*>?,
)
