/*
 * Stand-in for the missing calories pair of a calories event (basal and active kilocalories),
 * written from CalorieSummaryLoader and CaloriesEventSvModel.
 */
package norlevex

data class CaloriesSummary(
    val basal: Double?,
    val active: Double?,
)
