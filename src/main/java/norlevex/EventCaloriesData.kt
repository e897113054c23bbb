/*
 * Holds an event's optional calorie totals in kilocalories and its macronutrient shares of
 * calories, each null when absent.
 */
package norlevex

data class EventCaloriesData(
    val caloriesNetIntakeKcal: Double?,
    val caloriesExpenditureKcal: Double?,
    val caloriesNetActiveKcal: Double?,
    val caloriesBasalMetabolicRateKcal: Double?,
    val fatPercentageOfCalories: Double?,
    val carbohydratePercentageOfCalories: Double?,
    val proteinPercentageOfCalories: Double?  
)

typealias CaloriesData = EventCaloriesData
