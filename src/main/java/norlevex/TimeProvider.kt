/*
 * Returns the current instant from the system clock through a static call.
 */
package norlevex

import java.time.Instant

object TimeProvider {
    @JvmStatic
    fun now(): Instant = Instant.now()
}
