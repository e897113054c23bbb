/*
 * Reads water intake records from Samsung Health storage over a time range and turns each
 * sub-range that has data into a hydration event. computeHydrationSummary reads and maps the
 * records for one sub-range. collectHydrationEntries calls it once per split sub-range, converts
 * thrown errors into failed Results and reports any failure to the remote logger. The Samsung
 * Health refresh runs before any read.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.request.LocalTimeFilter
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class RecordRepository(
    private val storage: HealthDataReader,
    private val authorizationRepository: AuthorizationRepository,
    private val remoteLogger: RemoteLogger
) {
    suspend fun collectHydrationEntries(timeRange: TimeRange): Result<List<HydrationEvent>> {
        val result = try {
            authorizationRepository.refreshSamsungHealth()
            // Each sub-range yields at most one event, and sub-ranges whose summary has no amounts
            // are dropped by mapNotNull.
            val timeRanges = timeRange.split()
            timeRanges.mapNotNull { range ->
                computeHydrationSummary(range).let { summary ->
                    val hasAmounts = summary.waterTotalConsumptionMl != null ||
                            summary.hydrationAmountGranularData != null ||
                            summary.hydrationLevelGranularData != null

                    // computeHydrationSummary always sets the level data to null, so an event is
                    // built only when the total or the granular list is non-null.
                    if (hasAmounts) {
                        HydrationEvent(
                            EventMetadata(
                                range.start.toZonedDateTime(),
                                false
                            ),
                            summary
                        )
                    } else {
                        null
                    }
                }
            }.let { hydrationEvents ->
                if (hydrationEvents.isNotEmpty()) {
                    Result.success(hydrationEvents)
                } else {
                    // An empty event list is turned into a failure, so callers never receive a
                    // successful empty list.
                    ResultFactory.failure(SHRecordsNotFoundException())
                }
            }
        } catch (e: UnknownHostException) {
            Result.failure(e.timeoutException())
        } catch (e: HealthDataException) {
            // Map known Samsung Health error codes to SDK exceptions
            val mapped = when (e.errorCode) {
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            Result.failure(mapped)
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of becoming a
            // failed Result.
            if (e is CancellationException) throw e
            Result.failure(e)
        }
        // Every failure, including the not-found case, is logged against the date of the whole
        // range's start; successes are not logged.
        result.exceptionOrNull()?.let {
            remoteLogger.log(
                timeRange.start.toLocalDate(),
                EventType.HYDRATION_EVENT,
                it
            )
        }
        return result
    }

    suspend fun computeHydrationSummary(
        timeFrame: TimeRange,
    ): HydrationData {
        val timeFilter = LocalTimeFilter.toLocalTimeFilter(timeFrame)
        val waterIntakePoints = storage.readWaterIntake(timeFilter)

        val exclusionList = emptyList<TimeRange>()

        // Records for which the mapper returns null are skipped. The exclusion filter checks an
        // empty list, so it keeps every entry.
        val individualHydrationEntries = waterIntakePoints.mapNotNull {
            HydrationPointMapper(it)
        }.filter { entry ->
            exclusionList.none { it.contains(entry.dateTime) }
        }

        // The total is the sum of entries in milliliters passed through toNullableDouble. The
        // granular list is null rather than empty when no entries remain.
        return HydrationData(
            waterTotalConsumptionMl = individualHydrationEntries.sumOf { it.hydrationAmountMl }
                .toNullableDouble(),
            hydrationAmountGranularData = if (individualHydrationEntries.isEmpty()) {
                null
            } else {
                individualHydrationEntries
            },
            hydrationLevelGranularData = null
        )
    }
}

typealias HydrationRepository = RecordRepository
