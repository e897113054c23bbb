/*
 * Converts a BodyHeartRateEvent into the server heart-rate model for a given user, with Samsung
 * Health as the fixed data source.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.event.HeartRateEventSvModel

internal object HeartRateEventMapper {

    @JvmStatic
    fun toHeartRateEventSvModel(event: BodyHeartRateEvent, userID: String): HeartRateEventSvModel = with(event) {
        // Granular HR and HRV lists are mapped element by element, and an empty result becomes
        // null. A missing list and an empty list therefore both reach the server as null. The date
        // is formatted with formatZonedDateTime.
        HeartRateEventSvModel(
            userID = userID,
            dateTime = metadata.dateTime.formatZonedDateTime(),
            sourceOfData = "Samsung Health",
            wasTheUserUnderPhysicalActivity = this.metadata.wasTheUserUnderPhysicalActivity,
            hrMaxBpm = heartRate.hrMaxBpm,
            hrMinimumBpm = heartRate.hrMinimumBpm,
            hrAvgBpm = heartRate.hrAvgBpm,
            hrRestingBpm = heartRate.hrRestingBpm,
            hrGranularDataBpm = this.heartRate.hrGranularDataBpm?.map { it.toHrGranularDataSvModel() }?.takeIf { it.isNotEmpty() },
            hrvAvgRmssdNumber = this.heartRate.hrvAvgRmssd,
            hrvAvgSdnnNumber = this.heartRate.hrvAvgSdnn,
            hrvSdnnGranularDataNumber = this.heartRate.hrvSdnnGranularData?.map { it.toHrvSdnnGranularDataSvModel() }
                ?.takeIf { it.isNotEmpty() },
            hrvRmssdGranularDataNumber = this.heartRate.hrvRmssdGranularData?.map { it.toHrvRmssdGranularDataSvModel() }
                ?.takeIf { it.isNotEmpty() },
        )
    }
}
