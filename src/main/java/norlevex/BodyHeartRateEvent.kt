/*
 * The heart-rate event (body or physical, as the metadata flag says), built by HeartRateRepository
 * and mapped by HeartRateEventMapper.
 */
package norlevex

data class BodyHeartRateEvent(
    val metadata: EventMetadata,
    val heartRate: HeartRateData,
) : HealthEvent()
