package norlevex

import io.prirotec.sdk.samsung.data.server.model.event.CaloriesEventSvModel

// Maps a calories record to its server model
internal fun CaloriesEvent.toCaloriesEventModel(userID: String): CaloriesEventSvModel =
    CaloriesEventSvModel(
        userID,
        metadata.dateTime.formatZonedDateTime(),
        "Samsung Health",
        metadata.wasTheUserUnderPhysicalActivity,
        caloriesData.basal,
        caloriesData.active,
    )
