/*
 * Wraps a failed HTTP call together with its status code and an optional error text.
 */
package io.prirotec.sdk.samsung.domain.exception

/**
 * Exception thrown when an HTTP request fails.
 */
internal class SHHttpRequestException(
    val code: Int,
    val error: String?,
) : Exception() {

    /**
     * A null error is printed as the literal text null.
     */
    override val message: String
        get() = "Http request failed with code: $code and error: $error"
}
