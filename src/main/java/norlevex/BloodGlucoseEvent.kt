/*
 * Health event pairing a blood glucose reading with its event metadata.
 */
package norlevex

data class BloodGlucoseEvent(
  val metadata: EventMetadata,
  val bloodGlucose: BloodGlucose,
) : HealthEvent()
