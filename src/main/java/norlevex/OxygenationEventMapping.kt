/*
 * The oxygenation event mapper the uploader calls: converts an
 * OxygenationEvent into the server oxygenation model for a given user, with Samsung Health as the
 * fixed data source, in the style of HeartRateEventMapper.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.event.OxygenationEventSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.Vo2GranularDataSvModel

internal fun OxygenationEvent.toOxygenationEventSvModel(userID: String): OxygenationEventSvModel =
    OxygenationEventSvModel(
        userID = userID,
        dateTime = metadata.dateTime.formatZonedDateTime(),
        sourceOfData = "Samsung Health",
        wasTheUserUnderPhysicalActivity = metadata.wasTheUserUnderPhysicalActivity,
        saturationAvgPercentage = oxygenationData.saturationAvgPercentage,
        saturationGranularDataPercentage = oxygenationData.saturationGranularData
            ?.map { it.toSaturationGranularDataSvModel() }?.takeIf { it.isNotEmpty() },
        vo2MaxMlPerMinPerKg = oxygenationData.vo2MaxMlPerMinPerKg,
        vo2GranularDataMlPerMin = oxygenationData.vo2GranularData
            ?.map { Vo2GranularDataSvModel(dateTime = it.dateTime.toZonedDateTime().formatZonedDateTime(), vo2MlPerMin = it.vo2MlPerMin) }
            ?.takeIf { it.isNotEmpty() },
    )
