/*
 * Holds an accumulated step count that may be null.
 */
package norlevex

data class StepsData(
    val accumulatedSteps: Int?
)
