package io.prirotec.sdk.samsung.domain.model

import androidx.annotation.Keep

/**
 * The status of sync for a given data type and date.
 */
@Keep
sealed interface SHSyncStatusWithData<out T> {

    /**
     * Indicates that the 'data' is synced (up-to-date) with Rook.
     */
    @Keep
    data class Synced<out T>(val data: T) : SHSyncStatusWithData<T>

    /**
     * Indicates that there were no records found for the provided data type and date.
     */
    @Keep
    data object RecordsNotFound : SHSyncStatusWithData<Nothing>
}
