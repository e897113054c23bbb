/*
 * Converts a BodyHeartRateEvent into the server heart-rate model for a given user, with Samsung
 * Health as the fixed data source.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.event.HeartRateEventSvModel

object HeartRateEventMapper {

    @JvmStatic
    fun BodyHeartRateEvent.toHeartRateEventSvModel(userID: String): HeartRateEventSvModel {
        // Granular HR and HRV lists are mapped element by element, and an empty result becomes
        // null. A missing list and an empty list therefore both reach the server as null. The date
        // is formatted with formatZonedDateTime.
        return HeartRateEventSvModel(
            userUniqueId = userID,
            dateTime = formatZonedDateTime(metadata.dateTime),
            sourceOfData = "Samsung Health",
            wasTheUserUnderPhysicalActivity = this.metadata.wasTheUserUnderPhysicalActivity,
            hrMaxBpm = heartRate.hrMaxBpm,
            hrMinimumBpm = heartRate.hrMinimumBpm,
            hrAvgBpm = heartRate.hrAvgBpm,
            hrRestingBpm = heartRate.hrRestingBpm,
            hrGranularDataBpm = this.heartRate.hrGranularDataBpm?.map { it.toHrGranularDataSvModel() }?.takeIf { it.isNotEmpty() },
            hrvMean = this.heartRate.hrvMean,
            hrvDeviation = this.heartRate.hrvDeviation,
            hrvSdnnGranularData = this.heartRate.hrvSdnnGranularData?.map { it.toHrvSdnnGranularDataSvModel() }
                ?.takeIf { it.isNotEmpty() },
            hrvRmssdGranularData = this.heartRate.hrvRmssdGranularData?.map { it.toHrvRmssdGranularDataSvModel() }
                ?.takeIf { it.isNotEmpty() },
        )
    }
}
