package norlevex

import io.prirotec.sdk.samsung.data.server.model.event.CaloriesEventSvModel

// Maps a calories record to its server model
fun CaloriesRecord.toCaloriesEvent(userID: String): CaloriesEventSvModel =
    CaloriesEventSvModel(
        userID,
        metadata.dateTime.formatZonedDateTime(),
        "Samsung Health",
        metadata.wasUnderActivity,
        caloriesData.kcalMin,
        caloriesData.kcalMax,
    )
