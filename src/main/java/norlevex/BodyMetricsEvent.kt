/*
 * Pairs event metadata with one set of body metrics in a holder.
 */
package norlevex

data class BodyMetricsEvent(
  val metadata: EventMetadata,
  val bodyMetrics: BodyCompositionData,
) : HealthEvent()
