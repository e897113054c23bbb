/*
 * Carries one summary's movement metrics (steps, distance, floors, elevation and swimming). Every
 * field is nullable, so an absent reading stays null rather than zero.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.ElevationGranularData
import io.prirotec.sdk.samsung.domain.model.granular.FloorsClimbedGranularData
import io.prirotec.sdk.samsung.domain.model.granular.StepsGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SwimmingDistanceGranularData
import io.prirotec.sdk.samsung.domain.model.granular.TraveledDistanceGranularData
import io.prirotec.sdk.samsung.domain.model.granular.ActiveStepsGranularData

data class SummaryDistanceData(
    val steps: Int?,
    val stepsGranularData: List<StepsGranularData>?,
    val activeSteps: Int?,
    val activeStepsGranularData: List<ActiveStepsGranularData>?,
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
    val swimmingDistanceGranularData: List<SwimmingDistanceGranularData>?,
)
