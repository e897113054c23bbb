/*
 * A public exception raised when Samsung Health is installed but disabled.
 */
package io.prirotec.sdk.samsung.domain.exception

/**
 * Exception that informs the user that Samsung Health is disabled.
 */
class SamsungHealthDisabledException : Exception() {

    /**
     * The message text is fixed.
     */
    override val message: String
        get() = "Samsung Health has been installed but it is disabled."
}
