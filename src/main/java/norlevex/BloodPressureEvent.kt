/*
 * A health event that pairs its event metadata with one blood pressure reading.
 */
package norlevex

internal data class BloodPressureEvent(
    val metadata: EventMetadata,

    val bloodPressure: BloodPressure
) : HealthEvent()
