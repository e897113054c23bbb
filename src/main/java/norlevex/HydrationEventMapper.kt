/*
 * Converts a hydration event into the server model for one user, formatting every timestamp as a
 * zoned date-time string and fixing the source as Samsung Health. Both granular series are mapped
 * entry by entry, keeping each interval duration and value.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.event.HydrationEventSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HydrationAmountGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HydrationLevelGranularDataSvModel

fun HydrationEvent.toServerModel(userID: String): HydrationEventSvModel {
    return HydrationEventSvModel(
        userId = userID,
        dateTime = this.metadata.dateTime.formatZonedDateTime(),
        source = "Samsung Health",
        isManual = this.metadata.isManual,
        waterConsumptionMl = this.hydration.waterTotalConsumptionMl,
        // Empty granular lists are sent as null
        hydrationAmountGranularData = this.hydration.hydrationAmountGranularData
            ?.map {
                HydrationAmountGranularDataSvModel(
                    dateTime = it.dateTime.toZonedDateTime().formatZonedDateTime(),
                    intervalDurationSeconds = it.intervalDurationSeconds,
                    hydrationAmountMl = it.hydrationAmountMl
                )
            }
            ?.takeIf { it.isNotEmpty() },
        hydrationLevelGranularData = this.hydration.hydrationLevelGranularData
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
