/*
 * Immutable event that extends BaseHolder by overriding its metadata and carries nine required,
 * non-null measurement groups, activity through stress.
 */
package norlevex

public data class PhysicalEvent(
    override val metadata: EventMetadata,
    val activityData: ActivityData,
    val caloriesData: CaloriesData,
    val distanceData: DistanceData,
    val heartRateData: HeartRateData,
    val movementData: MovementData,
    val oxygenationData: OxygenationData,
    val positionData: PositionData,
    val powerData: PowerData,
    val stressData: StressData,
) : BaseHolder()
