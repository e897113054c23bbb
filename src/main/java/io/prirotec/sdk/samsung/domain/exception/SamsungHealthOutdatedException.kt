/*
 * A public exception raised when the installed Samsung Health is too old.
 */
package io.prirotec.sdk.samsung.domain.exception

/**
 * Exception that informs the user that Samsung Health is too old.
 */
class SamsungHealthOutdatedException : Exception() {

    /**
     * The message text is fixed.
     */
    override val message: String
        get() = "The version of Samsung Health is too old."
}
