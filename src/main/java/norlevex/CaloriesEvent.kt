/*
 * Pairs event metadata with calorie data as a HealthEvent subclass.
 */
package norlevex

data class CaloriesEvent(
    val metadata: EventMetadata,
    val caloriesData: CaloriesSummary
) : HealthEvent()
