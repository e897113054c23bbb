/*
 * Builds the server model for a body metrics event from the user id, the metadata timestamp
 * formatted by formatZonedDateTime, the fixed source label "Samsung Health" and the shared id,
 * followed by the body metric values passed through unchanged.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.event.BodyMetricsEventSvModel

fun toBodyMetricsEvent(day: BodyMetricsEvent, userID: String): BodyMetricsEventSvModel {
    val metadata = day.metadata
    // Arguments are positional, so their order must match the constructor's parameter order.
    return BodyMetricsEventSvModel(
        userID,
        formatZonedDateTime(metadata.dateTime),
        "Samsung Health",
        metadata.sharedId,
        day.bodyMetricsData.weightGrams,
        day.bodyMetricsData.heightCentimeters,
        day.bodyMetricsData.bodyFatPercentage,
        day.bodyMetricsData.bmr,
        day.bodyMetricsData.boneMassGrams,
        day.bodyMetricsData.conicity,
        day.bodyMetricsData.fatFreeMassGrams,
        day.bodyMetricsData.muscleMassGrams,
        day.bodyMetricsData.wearableDeviceWaterPercentage,
    )
}
