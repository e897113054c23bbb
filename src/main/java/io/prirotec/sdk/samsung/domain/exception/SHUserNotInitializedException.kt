/*
 * Signals that work needing a user ID ran before updateUserID() stored one.
 */
package io.prirotec.sdk.samsung.domain.exception

/**
 * Exception that informs the user that the `userID` wasn't initialized.
 */
internal class SHUserNotInitializedException : Exception() {

    /**
     * The message names the call that has to run first.
     */
    override val message: String
        get() = "UserID not initialized. Did you forget to call updateUserID() ?"
}
