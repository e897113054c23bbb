/*
 * Holds the distance-related totals for one event, each paired with an optional granular series.
 * Nullable fields let a source leave any metric unset.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.ElevationGranularData
import io.prirotec.sdk.samsung.domain.model.granular.FloorsClimbedGranularData
import io.prirotec.sdk.samsung.domain.model.granular.StepsGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SwimmingDistanceGranularData
import io.prirotec.sdk.samsung.domain.model.granular.TraveledDistanceGranularData

data class EventDistanceData(
    val steps: Int?,
    val stepsGranularData: List<StepsGranularData>?,
    val walkedDistanceMeters: Double?,
    val traveledDistanceMeters: Double?,
    val traveledDistanceGranularData: List<TraveledDistanceGranularData>?,
    val floorsClimbed: Double?,
    val floorsClimbedGranularData: List<FloorsClimbedGranularData>?,
    val elevationAvgAltitudeMeters: Double?,
    val elevationMinimumAltitudeMeters: Double?,
    val elevationMaximumAltitudeMeters: Double?,
    val elevationLossActualAltitudeMeters: Double?,
    val elevationGainActualAltitudeMeters: Double?,
    val elevationPlannedGainMeters: Double?,
    val elevationGranularData: List<ElevationGranularData>?,
    val swimmingNumStrokes: Int?,
    val swimmingNumLaps: Int?,
    val swimmingPoolLengthMeters: Double?,
    val swimmingTotalDistanceMeters: Double?,
    val swimmingDistanceGranularData: List<SwimmingDistanceGranularData>?
)

typealias DistanceData = EventDistanceData
