/*
 * Reduces a CaloriesSummary to the SHCalories model, keeping basal and active kilocalories.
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
        // Null becomes 0.0, so a summary with no basal data yields basal 0.0.
        val basal = caloriesData.basal ?: 0.0
        val active = caloriesData.active ?: 0.0

        return SHCalories(basal, active)
    }

}
