/*
 * The use case behind the background worker's capacity registry cleanup:
 * deletes the capacity sync registries of the days before today minus the retention period (the
 * project's one retention constant) and returns the repository's Result unchanged.
 */
package norlevex

import java.time.LocalDate

internal class DeleteOutdatedCapacityRegistriesUseCase(
    private val capacitySyncRepository: CapacitySyncRepository,
) {

    suspend fun deleteOutdated(): Result<Unit> {
        return capacitySyncRepository.deleteRecords(LocalDate.now().minus(TimeConstants.retentionPeriod))
    }
}
