/*
 * A public exception raised when Samsung Health is absent from the device.
 */
package io.prirotec.sdk.samsung.domain.exception

/**
 * Exception that informs the user that Samsung Health is not installed.
 */
class SamsungHealthNotInstalledException : Exception() {

    /**
     * The message text is fixed.
     */
    override val message: String
        get() = "Samsung Health is not installed."
}
