/*
 * Stand-in for the missing heart-rate event (body or physical, as the metadata flag says), written
 * from HeartRateRepository and HeartRateEventMapper.
 */
package norlevex

data class BodyHeartRateEvent(
    val metadata: EventMetadata,
    val heartRate: HeartRateData,
) : HealthEvent()
