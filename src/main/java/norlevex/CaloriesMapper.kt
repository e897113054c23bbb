/*
 * Reduces a CaloriesSummary to the SHCalories model, keeping only net intake and expenditure.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.SHCalories

object CaloriesMapper {

    /**
     * Map a calories data to a local model
     *
     * @param caloriesData a caloriesData object with the data
     *
     * @return a local model with the data
     */
    fun toCalories(caloriesData: CaloriesSummary): SHCalories {
        // Null becomes 0.0, so a summary with no intake data yields caloriesNetIntake 0.0.
        val caloriesNetIntake = caloriesData.caloriesData.caloriesNetIntakeKcal ?: 0.0
        val caloriesExpenditure = caloriesData.caloriesData.caloriesExpenditureKcal ?: 0.0

        return SHCalories(caloriesNetIntake = caloriesNetIntake, caloriesExpenditure = caloriesExpenditure)
    }

}
