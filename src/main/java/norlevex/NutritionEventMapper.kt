/*
 * Builds the server nutrition model for a user, formatting the event datetime and naming Samsung
 * Health as the source.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.event.NutritionEventSvModel

/**
 * Arguments are positional, so they must follow the server model's parameter order.
 */
fun NutritionEvent.toNutritionEvent(userID: String): NutritionEventSvModel = NutritionEventSvModel(
    userID,
    formatDateTime(metadata.datetime),
    "Samsung Health",
    metadata.wasTheUserUnderPhysicalActivity,
    nutrition.calories,
    nutrition.protein,
    nutrition.fat,
    nutrition.saturatedFat,
    nutrition.cholesterol,
    nutrition.totalCarbohydrates,
    nutrition.dietaryFiber,
    nutrition.sugar,
    nutrition.sodium,
    nutrition.water,
    nutrition.iron
)
