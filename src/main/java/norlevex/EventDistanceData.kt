/*
 * Holds the distance-related totals for one event, each paired with an optional granular series.
 * Nullable fields let a source leave any metric unset.
 */
package norlevex

/**
 * Granular lists are typed List<*>, so the element type is not enforced here.
 */
data class EventDistanceData(
    val steps: Int?,
    val stepsGranularData: List<*>?,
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
    val swimmingDistanceGranularData: List<*>?
)
