/*
 * The nutrition group of nutrition events and body summaries, built by
 * SamsungHealthRepository.fetchNutrition; the order follows NutritionEventSvModel.
 */
package norlevex

data class BloodMetricsData(
    val foodIntake: Double?,
    val caloriesIntake: Double?,
    val proteinIntakeG: Double?,
    val sugarIntakeG: Double?,
    val fatIntakeG: Double?,
    val transFatIntakeG: Double?,
    val carbohydratesIntakeG: Double?,
    val fiberIntakeG: Double?,
    val alcoholIntakeG: Double?,
    val sodiumIntakeMg: Double?,
    val cholesterolIntakeMg: Double?,
)
