/*
 * A public exception raised when Samsung Health is installed but its first-run setup is
 * unfinished, for example the user has not accepted its terms and conditions.
 */
package io.prirotec.sdk.samsung.domain.exception

/**
 * Exception that informs the user that Samsung Health is installed but not ready,
 * e.g. the user didn't accept the Samsung Health Terms and Conditions.
 */
class SamsungHealthNotReadyException : Exception() {

    /**
     * The message is built from two joined literals.
     */
    override val message: String
        get() =
            "Samsung Health has been installed but the user didn't perform an initial process, " +
                "such as agreeing to the Terms and Conditions."
}
