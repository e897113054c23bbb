/*
 * Converts a hydration event into the server model for one user, formatting every timestamp as a
 * zoned date-time string and fixing the source as Samsung Health. Both granular series are mapped
 * entry by entry, keeping each interval duration and value.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.event.HydrationEventSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HydrationAmountGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HydrationLevelGranularDataSvModel

internal fun HydrationEvent.toServerModel(userID: String): HydrationEventSvModel {
    return HydrationEventSvModel(
        userID,
        this.metadata.dateTime.formatZonedDateTime(),
        "Samsung Health",
        this.metadata.wasTheUserUnderPhysicalActivity,
        this.hydration.waterTotalConsumptionMl,
        // Empty granular lists are sent as null
        this.hydration.hydrationAmountGranularData
            ?.map {
                HydrationAmountGranularDataSvModel(
                    dateTime = it.dateTime.toZonedDateTime().formatZonedDateTime(),
                    intervalDurationSeconds = it.intervalDurationSeconds,
                    hydrationAmountMl = it.hydrationAmountMl
                )
            }
            ?.takeIf { it.isNotEmpty() },
        this.hydration.hydrationLevelGranularData
            ?.map {
                HydrationLevelGranularDataSvModel(
                    dateTime = it.dateTime.toZonedDateTime().formatZonedDateTime(),
                    intervalDurationSeconds = it.intervalDurationSeconds,
                    hydrationLevelPercentage = it.hydrationLevelPercentage
                )
            }
            ?.takeIf { it.isNotEmpty() }
    )
}

/**
 * The uploader's name for this conversion.
 */
internal object HydrationEventMapper {
    fun toHydrationEventSvModel(event: HydrationEvent, userID: String) = event.toServerModel(userID)
}
