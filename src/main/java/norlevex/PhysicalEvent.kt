/*
 * Immutable event that extends HealthEvent and carries nine required,
 * non-null measurement groups, activity through stress.
 */
package norlevex

public data class PhysicalEvent(
    val metadata: EventMetadata,
    val activityData: EventActivityData,
    val caloriesData: EventCaloriesData,
    val distanceData: EventDistanceData,
    val heartRateData: HeartRateData,
    val movementData: MovementData,
    val oxygenationData: OxygenationData,
    val positionData: PositionData,
    val powerData: PowerData,
    val stressData: StressData,
) : HealthEvent()

typealias WorkoutEvent = PhysicalEvent
