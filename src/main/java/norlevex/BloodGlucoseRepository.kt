/*
 * Reads blood glucose records from Samsung Health over a time range and turns them into events,
 * one per sub-range. readBloodGlucose refreshes authorization, splits the range, and for each
 * piece calls getAverageBloodGlucose, which reads records, maps them to granular points and
 * averages them. Pieces with neither an average nor points are dropped. Every failure becomes a
 * Result.failure and is logged remotely under the range's start date.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.request.LocalTimeFilter
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.granular.BloodGlucoseGranularData
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

internal class BloodGlucoseRepository(
    private val storage: HealthDataReader,
    private val authorizationRepository: AuthorizationRepository,
    private val remoteLogger: RemoteLogger,
) {
    suspend fun getAverageBloodGlucose(timeRange: TimeRange): BloodGlucoseData {
        val localTimeFilter = LocalTimeFilter.toLocalTimeFilter(timeRange)
        val records = storage.readBloodGlucose(localTimeFilter)
        val mapper = BloodGlucosePointMapper
        val invalidTimeRanges = emptyList<TimeRange>()

        // Keep only mapped data points that fall outside every invalid time range
        val granularData = ArrayList<BloodGlucoseGranularData>()
        for (input in records) {
            // Records the mapper turns into null are skipped and never reach the average.
            val granular = mapper(input) ?: continue
            val isInvalid = invalidTimeRanges.any { it.contains(granular.dateTime) }
            if (!isInvalid) {
                granularData.add(granular)
            }
        }

        val average = granularData.summarizeDoubles(BloodGlucoseSelector.instance).average
        return BloodGlucoseData(
            average.toNullableDouble(),
            granularData.ifEmpty { null },
        )
    }

    internal suspend fun readBloodGlucose(timeRange: TimeRange): Result<List<BloodGlucoseEvent>> {
        val result: Result<List<BloodGlucoseEvent>> = try {
            authorizationRepository.refreshSamsungHealth()

            val events = ArrayList<BloodGlucoseEvent>()
            for (range in timeRange.split()) {
                val data = getAverageBloodGlucose(range)
                val event = BloodGlucoseEvent(EventMetadata(range.start.toZonedDateTime(), false), data)
                // A piece is kept if it has either an average or granular points, so one without
                // points but with a non-null average still produces an event.
                if (data.bloodGlucoseDayAvgMgPerDl != null || data.bloodGlucoseGranularData != null) {
                    events.add(event)
                }
            }

            if (events.isNotEmpty()) {
                Result.success(events)
            } else {
                // No events across all pieces is treated as a failure, so it is also logged below.
                Result.failure(SHRecordsNotFoundException())
            }
        } catch (e: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            // Known SDK error codes become domain exceptions; any other code passes the original
            // HealthDataException through.
            val error = when (e.errorCode) {
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            Result.failure(error)
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of becoming a
            // failure Result.
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }

        // Logging runs once per call after the try, covering every failure path, including records
        // not found.
        result.exceptionOrNull()?.let {
            remoteLogger.logError(timeRange.start.toLocalDate(), EventType.BLOOD_GLUCOSE_EVENT, it)
        }
        return result
    }
}
