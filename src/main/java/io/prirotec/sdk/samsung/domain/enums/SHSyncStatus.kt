/*
 * Holds a two-state sync result that can be merged across several sources.
 */
package io.prirotec.sdk.samsung.domain.enums

/**
 * The status of sync for a given data type and date.
 */
enum class SHSyncStatus {
    RECORDS_NOT_FOUND,
    SYNCED;

    /**
     * SYNCED wins over the other value, so RECORDS_NOT_FOUND or SYNCED gives SYNCED.
     */
    infix fun or(other: SHSyncStatus): SHSyncStatus =
        if (this == SYNCED || other == SYNCED) SYNCED else RECORDS_NOT_FOUND
}
