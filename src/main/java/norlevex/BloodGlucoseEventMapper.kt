/*
 * Builds the server blood glucose event from a domain event, passing the user ID, the formatted
 * event time, a fixed source label, the activity flag, the daily average and the per-sample
 * readings, all by position in constructor order.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.event.BloodGlucoseEventSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.BloodGlucoseGranularDataSvModel

/**
 * Samsung Health to server model conversion of blood glucose events.
 *
 * An empty granular list is sent as null.
 */
internal fun BloodGlucoseEvent.toBloodGlucoseEventModel(
    userID: String
) = BloodGlucoseEventSvModel(
    userID,
    this.metadata.dateTime.formatZonedDateTime(),
    "Samsung Health",
    this.metadata.wasTheUserUnderPhysicalActivity,
    this.bloodGlucose.bloodGlucoseDayAvgMgPerDl,
    this.bloodGlucose
        .bloodGlucoseGranularData
        ?.map {
            // Each sample's time is turned into a Java ZonedDateTime before the shared formatter
            // runs, and a null sample list skips the map and stays null.
            BloodGlucoseGranularDataSvModel(
                it
                    .dateTime
                    .toZonedDateTime()
                    .formatZonedDateTime(),
                it.bloodGlucoseMgPerDl
            )
        }?.takeIf { it.isNotEmpty() }
)

/**
 * The uploader's name for this conversion.
 */
internal object BloodGlucoseEventMapper {
    fun toBloodGlucoseEventModel(event: BloodGlucoseEvent, userID: String) = event.toBloodGlucoseEventModel(userID)
}
