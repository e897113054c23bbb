/*
 * Reads the physical summary for an interval, giving null when no records exist and rethrowing any
 * other failure.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException

internal suspend fun SyncPhysicalSummaryUseCase.readPhysicalSummaryOrNull(
    interval: TimeRange
) = physicalSummaryRepository.readPhysicalSummary(
    range = interval
)
    .getOrElse { exception -> when (exception) {
        is SHRecordsNotFoundException -> null
        else -> throw exception
    } }
