/*
 * The metadata every health event carries: when it happened and whether the
 * user was under physical activity (physical events) or not (body events).
 */
package norlevex

import java.time.ZonedDateTime

data class EventMetadata(
    val dateTime: ZonedDateTime,
    val wasTheUserUnderPhysicalActivity: Boolean,
)
