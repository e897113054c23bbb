/*
 * Signals that SDK work was attempted before initRook() set the SDK up.
 */
package io.prirotec.sdk.samsung.domain.exception

/**
 * Exception that informs the user that the SDK was not initialized.
 */
internal class SHNotInitializedException : Exception() {

    /**
     * The message names the setup call that has to run first.
     */
    override val message: String
        get() = "SDK not initialized. Did you forget to call initRook() ?"
}
