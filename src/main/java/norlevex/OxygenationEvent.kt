package norlevex

/**
 * Event representing Oxygenation events data
 */
data class OxygenationEvent(
    val metadata: EventMetadata,
    val oxygenationData: OxygenationData
): HealthEvent()
