/*
 * Supplies a new SHTimeoutException each time the property is read. The other names the callers
 * use for it (the Throwable extensions, TimeoutFactory, the forms given a receiver name) all hand
 * out the same exception.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException

internal object TimeoutErrors {

    @JvmStatic
    val timeoutException: SHTimeoutException get() = SHTimeoutException()

    // The argument is the caller's receiver name and is not used.
    fun timeoutException(receiver: String): SHTimeoutException = timeoutException

    fun newTimeoutException(receiver: String): SHTimeoutException = timeoutException
}

internal object TimeoutFactory {
    fun timeoutException(receiver: String? = null): SHTimeoutException = TimeoutErrors.timeoutException
}

internal val Throwable.timeoutException: SHTimeoutException get() = TimeoutErrors.timeoutException

internal fun Throwable.timeoutException(): SHTimeoutException = TimeoutErrors.timeoutException

internal fun Throwable.toTimeoutException(): SHTimeoutException = TimeoutErrors.timeoutException
