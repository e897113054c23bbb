/*
 * Converts a stored steps event into the server model for one user, formatting its timestamp,
 * tagging the source as Samsung Health, and copying the activity flag and accumulated steps.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.event.StepsEventSvModel

// =====================================================================
// Entity → SV model
// =====================================================================

internal fun StepsEvent.toStepsEventSvModel(userID: String): StepsEventSvModel {
    return StepsEventSvModel(
        userID = userID,
        dateTime = metadata.dateTime.formatZonedDateTime(),
        sourceOfData = "Samsung Health",
        wasTheUserUnderPhysicalActivity = metadata.wasTheUserUnderPhysicalActivity,
        accumulatedSteps = stepsData.accumulatedSteps
    )
}
