/*
 * Builds a calories event for a time range from Samsung Health aggregates. loadCalorieSummary
 * checks authorization, calls sumCalories and wraps the outcome in a Result. Network, health-data
 * and other errors become failures, and each failure is logged with the range's start date. Basal
 * energy is derived as total minus active burn.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.AggregatedData
import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.request.LocalTimeFilter
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class CalorieSummaryLoader(
    private val storage: HealthDataReader,
    private val authorizationRepository: AuthorizationRepository,
    private val remoteLogger: RemoteLogger
) {
    suspend fun loadCalorieSummary(range: TimeRange): Result<CaloriesEvent> {
        val result: Result<CaloriesEvent> = try {
            authorizationRepository.refreshSamsungHealth()
            val summary = sumCalories(range)
            val metadata = EventMetadata(
                range.end.toZonedDateTime(),
                false
            )
            val event = CaloriesEvent(
                metadata,
                summary
            )
            // When both figures are null, the built event is dropped and a records-not-found
            // failure is returned instead.
            if (summary.basal == null && summary.active == null) {
                Result.failure(SHRecordsNotFoundException())
            } else {
                Result.success(event)
            }
        } catch (e: UnknownHostException) {
            // An unreachable host is reported as a timeout failure.
            Result.failure(TimeoutErrors.timeoutException("<this>"))
        } catch (e: HealthDataException) {
            Result.failure(mapHealthError(e))
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops rather than ending as an ordinary
            // failure.
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }
        // Every failure, records-not-found included, is logged once before returning; successes
        // are not logged.
        result.exceptionOrNull()?.let { throwable ->
            remoteLogger.log(
                range.start.toLocalDate(),
                EventType.CALORIES_EVENT,
                throwable
            )
        }
        return result
    }

    suspend fun sumCalories(range: TimeRange): CaloriesSummary {
        val filter = LocalTimeFilter.toLocalTimeFilter(range)
        val totalEnergyKcal = sumValues(storage.aggregateCaloriesBurned(filter))
        val activeEnergyKcal = sumValues(storage.aggregateActiveCaloriesBurned(filter))
        // Example: total 2000 and active 500 give basal 1500; if active exceeds total, say 300
        // against 250, basal becomes 0.
        val basalEnergyKcal = (totalEnergyKcal - activeEnergyKcal).coerceAtLeast(0.0)
        return CaloriesSummary(
            basalEnergyKcal.toNullableDouble(),
            activeEnergyKcal.toNullableDouble()
        )
    }

    private fun sumValues(aggregatedData: List<AggregatedData<Float>>): Double {
        // Entries with a null value count as zero, so an empty list sums to 0.0.
        return aggregatedData.sumOf { data ->
            data.value?.toDouble() ?: 0.0
        }
    }

    private fun mapHealthError(e: HealthDataException): Throwable {
        // Codes 3000 to 3003 become the SDK's Samsung Health state exceptions; any other code
        // returns the original exception unchanged.
        return when (e.errorCode) {
            3000 -> SamsungHealthNotInstalledException()
            3001 -> SamsungHealthOutdatedException()
            3002 -> SamsungHealthDisabledException()
            3003 -> SamsungHealthNotReadyException()
            else -> e
        }
    }

}
