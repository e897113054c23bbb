/*
 * Holds one summary's calorie figures in kilocalories; any of them may be null.
 */
package norlevex

internal data class SummaryCaloriesData(
    val caloriesNetIntakeKcal: Double?,
    val caloriesExpenditureKcal: Double?,
    val caloriesNetActiveKcal: Double?,
    val caloriesBasalMetabolicRateKcal: Double?,
)
