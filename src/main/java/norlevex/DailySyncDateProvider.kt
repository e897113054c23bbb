/*
 * Asks the sync registry for the last sync date, limited to dates no older than today minus the
 * retention period, and returns its Result unchanged.
 */
package norlevex

import java.time.LocalDate

internal class DailySyncDateProvider(
    private val dailySyncRegistryRepository: DailySyncRegistryDataSource,
) {

    suspend fun getLastSyncDate(): Result<LocalDate?> {
        val lastSyncDate = dailySyncRegistryRepository.fetchLastSyncDate(
            oldestAvailableSyncDate = LocalDate.now().minus(TimeConstants.retentionPeriod)
        )
        return lastSyncDate
    }
}
