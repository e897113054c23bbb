/*
 * Maps four kinds of granular health samples to their server models, with one extension function
 * per kind. Each function copies its measured value unchanged. It formats the timestamp by passing
 * dateTime through toZonedDateTime and then formatZonedDateTime, so all four share one
 * timestamp format.
 */
package norlevex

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
