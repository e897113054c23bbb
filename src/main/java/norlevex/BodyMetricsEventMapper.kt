/*
 * Builds the server model for a body metrics event from the user id, the metadata timestamp
 * formatted by formatZonedDateTime, the fixed source label "Samsung Health" and the shared id,
 * followed by the body metric values passed through unchanged.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.event.BodyMetricsEventSvModel

internal fun toBodyMetricsEvent(day: BodyMetricsEvent, userID: String): BodyMetricsEventSvModel {
    val metadata = day.metadata
    // Arguments are positional, so their order must match the constructor's parameter order.
    return BodyMetricsEventSvModel(
        userID,
        metadata.dateTime.formatZonedDateTime(),
        "Samsung Health",
        metadata.wasTheUserUnderPhysicalActivity,
        day.bodyMetrics.waistCircumferenceCm,
        day.bodyMetrics.hipCircumferenceCm,
        day.bodyMetrics.chestCircumferenceCm,
        day.bodyMetrics.boneCompositionPercentage,
        day.bodyMetrics.muscleCompositionPercentage,
        day.bodyMetrics.waterCompositionPercentage,
        day.bodyMetrics.weightKg,
        day.bodyMetrics.heightCm,
        day.bodyMetrics.bmi,
    )
}

/**
 * The uploader's name for this conversion.
 */
internal object BodyMetricsEventMapper {
    fun toBodyMetricsEvent(day: BodyMetricsEvent, userID: String) = norlevex.toBodyMetricsEvent(day, userID)
}
