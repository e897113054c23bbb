/*
 * Immutable holder of seven int settings, with equality over all seven fields, a hash built from
 * the same fields and a toString labelled CapacitySyncConfig.
 */
package norlevex

/**
 * Arguments are stored in declaration order: weightNoData, weightNewData, weightSameData,
 * weightDifferentData, intervalInHours, maxWeight, maxWeightSleep. All seven are plain ints,
 * so swapping two at a call site still compiles.
 */
data class CapacitySyncConfig(
    val weightNoData: Int,
    val weightNewData: Int,
    val weightSameData: Int,
    val weightDifferentData: Int,
    val intervalInHours: Int,
    val maxWeight: Int,
    val maxWeightSleep: Int,
)
