/*
 * Builds the server nutrition model for a user, formatting the event datetime and naming Samsung
 * Health as the source.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.event.NutritionEventSvModel

/**
 * Arguments are positional, so they must follow the server model's parameter order.
 */
internal fun NutritionEvent.toNutritionEvent(userID: String): NutritionEventSvModel = NutritionEventSvModel(
    userID,
    metadata.dateTime.formatZonedDateTime(),
    "Samsung Health",
    metadata.wasTheUserUnderPhysicalActivity,
    nutrition.foodIntake,
    nutrition.caloriesIntake,
    nutrition.proteinIntakeG,
    nutrition.sugarIntakeG,
    nutrition.fatIntakeG,
    nutrition.transFatIntakeG,
    nutrition.carbohydratesIntakeG,
    nutrition.fiberIntakeG,
    nutrition.alcoholIntakeG,
    nutrition.sodiumIntakeMg,
    nutrition.cholesterolIntakeMg
)

/**
 * The uploader's name for this conversion.
 */
internal object NutritionEventMapper {
    fun toNutritionEvent(event: NutritionEvent, userID: String) = event.toNutritionEvent(userID)
}
