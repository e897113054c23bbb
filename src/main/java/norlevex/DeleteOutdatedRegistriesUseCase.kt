/*
 * Deletes the sync registries of the days before today minus the retention period, and returns
 * the registry's Result unchanged.
 */
package norlevex

import java.time.LocalDate

internal class DeleteOutdatedRegistriesUseCase(
    private val dailySyncRegistryRepository: DailySyncRegistryDataSource,
) {

    suspend fun deleteOutdated(): Result<Unit> {
        val result = dailySyncRegistryRepository.deleteRecords(
            localDate = LocalDate.now().minus(TimeConstants.retentionPeriod)
        )
        return result
    }
}
