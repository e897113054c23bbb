/*
 * Signals that no record exists for the requested data type and date.
 */
package io.prirotec.sdk.samsung.domain.exception

/**
 * Exception that is thrown when it is impossible to find any record for the provided
 * data type and date.
 */
internal class SHRecordsNotFoundException : Exception() {

    /**
     * The message is fixed and does not include the data type or date.
     */
    override val message: String
        get() = "Could not find any records for the provided data type and date"
}
