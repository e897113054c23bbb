/*
 * Signals a date outside the event window, which reaches back 29 days and includes today.
 */
package io.prirotec.sdk.samsung.domain.exception

/**
 * Exception that informs the user that the requested date is not valid for events:
 *   - Since 29 days ago (inclusive)
 *   - Until today (inclusive)
 */
internal class SHDateNotValidForEventsException : Exception() {

    /**
     * The text is built fresh on each read and never changes.
     */
    override val message: String
        get() = "The date is not valid for events. A valid date is between 29 days ago (inclusive) and today (inclusive)."
}
