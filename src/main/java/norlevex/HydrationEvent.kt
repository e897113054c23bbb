/*
 * Pairs an event's metadata with its hydration data as a HealthEvent.
 */
package norlevex

data class HydrationEvent(
    val metadata: EventMetadata,
    val hydration: HydrationData,
) : HealthEvent()
