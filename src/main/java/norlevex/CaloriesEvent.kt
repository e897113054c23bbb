/*
 * Pairs event metadata with calorie data as a BaseHolder subclass.
 */
package norlevex

data class CaloriesEvent(
    val metadata: EventMetadata,
    val caloriesData: CaloriesData
) : BaseHolder()
