/*
 * Pairs an event's metadata with its hydration data as a BaseHolder.
 */
package norlevex

data class HydrationEvent(
    val metadata: EventMetadata,
    val hydration: HydrationData,
) : BaseHolder()
