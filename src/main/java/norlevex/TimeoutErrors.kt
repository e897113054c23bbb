/*
 * Supplies a new SHTimeoutException each time the property is read.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException

object TimeoutErrors {

    @JvmStatic
    val timeoutException: SHTimeoutException get() = SHTimeoutException()
}
