/*
 * Steps event pairing its metadata with its step data, usable wherever a HealthEvent is expected.
 */
package norlevex

data class StepsEvent(
    val metadata: EventMetadata,
    val stepsData: StepsData
) : HealthEvent()
