/*
 * Converts a stored blood-pressure event into the server model for one user, formatting the event
 * timestamp and each granular sample's timestamp as zoned date-time strings.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.complex.BloodPressureObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.event.BloodPressureEventSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.BloodPressureGranularDataSvModel

// =====================================================================
// Entity → SV model
// =====================================================================

internal fun BloodPressureEvent.toBloodPressureEventSvModel(userID: String): BloodPressureEventSvModel {
    val formattedDate = metadata.dateTime.formatZonedDateTime()
    val sourceOfData = "Samsung Health"
    // The summary becomes a one-element list when present. Granular samples map one to one, and an
    // empty granular list is sent as null, so neither field is ever an empty list.
    return BloodPressureEventSvModel(
        userID,
        formattedDate,
        sourceOfData,
        metadata.wasTheUserUnderPhysicalActivity,
        bloodPressure.bloodPressureAvg?.let { listOf(BloodPressureObjectSvModel(it.systolicMmHg, it.diastolicMmHg)) },
        bloodPressure.bloodPressureGranularData?.map { granular ->
            BloodPressureGranularDataSvModel(
                granular.dateTime.toZonedDateTime().formatZonedDateTime(),
                granular.systolicMmHg,
                granular.diastolicMmHg
            )
        }?.takeIf { it.isNotEmpty() }
    )
}

/**
 * The uploader's name for this conversion.
 */
internal object BloodPressureEventMapper {
    fun toBloodPressureEventSvModel(event: BloodPressureEvent, userID: String) = event.toBloodPressureEventSvModel(userID)
}
