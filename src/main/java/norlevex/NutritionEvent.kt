/*
 * Pairs event metadata with nutrition data as one HealthEvent.
 */
package norlevex

internal data class NutritionEvent(
    val metadata: EventMetadata,
    val nutrition: BloodMetricsData,
) : HealthEvent()
