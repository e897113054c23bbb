/*
 * Signals a date outside the summary window, which reaches back 29 days and stops at yesterday.
 */
package io.prirotec.sdk.samsung.domain.exception

/**
 * Exception that informs the user that the requested date is not valid for summaries:
 *   - Since 29 days ago (inclusive)
 *   - Until yesterday (inclusive)
 */
internal class SHDateNotValidForSummariesException : Exception() {

    /**
     * Summaries stop one day earlier than events, so today is always rejected here.
     */
    override val message: String
        get() = "The date is not valid for summaries. A valid date is between 29 days ago (inclusive) and yesterday (inclusive)."
}
