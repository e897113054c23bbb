/*
 * Signals that a request did not finish in time.
 */
package io.prirotec.sdk.samsung.domain.exception

/**
 * Exception that is thrown when a request could not be completed in time.
 */
internal class SHTimeoutException : Exception() {

    /**
     * The message points to connectivity as a likely cause.
     */
    override val message: String
        get() = "Request could not be completed, maybe check your connectivity?"
}
