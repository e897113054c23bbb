/*
 * Groups total water intake in millilitres with untyped amount and level lists, any of which may
 * be null.
 */
package norlevex

data class HydrationData(
    val waterTotalConsumptionMl: Double?,
    val hydrationAmountGranularData: List<*>?,
    val hydrationLevelGranularData: List<*>?,
)
