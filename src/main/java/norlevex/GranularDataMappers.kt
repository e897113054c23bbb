/*
 * Maps kinds of granular health samples to their server models, with one extension function
 * per kind. Each function copies its measured value unchanged. It formats the timestamp by passing
 * dateTime through toZonedDateTime and then formatZonedDateTime, so all of them share one
 * timestamp format.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.granular.ActivityLevelGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.ElevationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.FloorsClimbedGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.StepsGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SwimmingDistanceGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TraveledDistanceGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.Vo2GranularDataSvModel
import io.prirotec.sdk.samsung.domain.model.granular.ActivityLevelGranularData
import io.prirotec.sdk.samsung.domain.model.granular.ElevationGranularData
import io.prirotec.sdk.samsung.domain.model.granular.FloorsClimbedGranularData
import io.prirotec.sdk.samsung.domain.model.granular.StepsGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SwimmingDistanceGranularData
import io.prirotec.sdk.samsung.domain.model.granular.TraveledDistanceGranularData
import io.prirotec.sdk.samsung.domain.model.granular.Vo2GranularData
import io.prirotec.sdk.samsung.data.server.model.granular.HrGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvRmssdGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvSdnnGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SaturationGranularDataSvModel
import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvRmssdGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvSdnnGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData

/**
 * No validation or rounding happens here; whatever hrBpm holds is sent.
 */
fun HrGranularData.toHrGranularDataSvModel(): HrGranularDataSvModel {
    return HrGranularDataSvModel(
        dateTime = this.dateTime.toZonedDateTime().formatZonedDateTime(),
        hrBpm = this.hrBpm,
    )
}

fun HrvRmssdGranularData.toHrvRmssdGranularDataSvModel(): HrvRmssdGranularDataSvModel {
    return HrvRmssdGranularDataSvModel(
        dateTime = this.dateTime.toZonedDateTime().formatZonedDateTime(),
        hrvRmssd = this.hrvRmssd,
    )
}

/**
 * SDNN has its own server model apart from RMSSD, so the two variability measures stay distinct
 * when sent.
 */
internal fun HrvSdnnGranularData.toHrvSdnnGranularDataSvModel(): HrvSdnnGranularDataSvModel {
    return HrvSdnnGranularDataSvModel(
        dateTime = this.dateTime.toZonedDateTime().formatZonedDateTime(),
        hrvSdnn = this.hrvSdnn,
    )
}

/**
 * saturationPercentage is copied as it is, with no range check or scaling.
 */
fun SaturationGranularData.toSaturationGranularDataSvModel(): SaturationGranularDataSvModel {
    return SaturationGranularDataSvModel(
        dateTime = this.dateTime.toZonedDateTime().formatZonedDateTime(),
        saturationPercentage = this.saturationPercentage,
    )
}

internal fun ActivityLevelGranularData.toActivityLevelGranularDataSvModel() =
    ActivityLevelGranularDataSvModel(this.dateTime.toZonedDateTime().formatZonedDateTime(), this.activityLevel)

internal fun ElevationGranularData.toElevationGranularDataSvModel() =
    ElevationGranularDataSvModel(this.dateTime.toZonedDateTime().formatZonedDateTime(), this.intervalDurationSeconds, this.elevationChange)

internal fun FloorsClimbedGranularData.toFloorsClimbedGranularDataSvModel() =
    FloorsClimbedGranularDataSvModel(this.dateTime.toZonedDateTime().formatZonedDateTime(), this.intervalDurationSeconds, this.floorsClimbed)

internal fun StepsGranularData.toStepsGranularDataSvModel() =
    StepsGranularDataSvModel(this.dateTime.toZonedDateTime().formatZonedDateTime(), this.intervalDurationSeconds, this.steps)

internal fun SwimmingDistanceGranularData.toSwimmingDistanceGranularDataSvModel() =
    SwimmingDistanceGranularDataSvModel(this.dateTime.toZonedDateTime().formatZonedDateTime(), this.intervalDurationSeconds, this.swimmingDistanceMeters)

internal fun TraveledDistanceGranularData.toTraveledDistanceGranularDataSvModel() =
    TraveledDistanceGranularDataSvModel(this.dateTime.toZonedDateTime().formatZonedDateTime(), this.intervalDurationSeconds, this.traveledDistanceMeters)

internal fun Vo2GranularData.toVo2GranularDataSvModel() =
    Vo2GranularDataSvModel(this.dateTime.toZonedDateTime().formatZonedDateTime(), this.vo2MlPerMin)
