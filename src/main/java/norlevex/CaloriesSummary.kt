/*
 * The calories pair of a calories event (basal and active kilocalories), built by
 * CalorieSummaryLoader and sent in CaloriesEventSvModel.
 */
package norlevex

data class CaloriesSummary(
    val basal: Double?,
    val active: Double?,
)
