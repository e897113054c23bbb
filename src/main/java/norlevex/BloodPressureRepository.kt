/*
 * Builds blood pressure events for a time range by splitting it into sub-ranges, summarizing each
 * from Samsung Health readings, and returning the events as a Result. loadBloodPressureRecords
 * refreshes Samsung Health first, then calls summarizeBloodPressure for each sub-range and keeps
 * only the sub-ranges that yield an average or granular data. Failures become Result.failure, with
 * Samsung Health error codes mapped to SDK exceptions, and every failure is logged remotely under
 * the range's start date. Coroutine cancellation is rethrown instead.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.request.LocalTimeFilter
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.complex.BloodPressureObject
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

internal class BloodPressureRepository(
    val storage: HealthDataReader,
    val authorizationRepository: AuthorizationRepository,
    val remoteLogger: RemoteLogger
) {

    suspend fun loadBloodPressureRecords(
        dateTimeInterval: TimeRange
    ): Result<List<BloodPressureEvent>> {
        val result: Result<List<BloodPressureEvent>> = try {
            // Runs before any read, so an exception here skips every read and goes straight to the
            // catch blocks below.
            authorizationRepository.refreshSamsungHealth()

            val reports = mutableListOf<BloodPressureEvent>()
            for (interval in dateTimeInterval.subRanges()) {
                val stats = summarizeBloodPressure(interval)

                // A sub-range with neither an average nor samples adds no event; otherwise the
                // sub-range's start becomes the event time.
                if (stats.bloodPressureAvg != null || stats.bloodPressureGranularData != null) {
                    val metadata = EventMetadata(
                        interval.start.toZonedDateTime(),
                        false
                    )
                    reports.add(BloodPressureEvent(metadata, stats))
                }
            }

            if (reports.isNotEmpty()) {
                Result.success(reports)
            } else {
                // No events is reported as a failure rather than as an empty list, so it is also
                // logged below.
                ResultFactory.failure(SHRecordsNotFoundException())
            }
        } catch (timeoutEx: UnknownHostException) {
            // An unresolved host is turned into the exception returned by timeoutException.
            Result.failure(timeoutEx.timeoutException())
        } catch (shDataEx: HealthDataException) {
            // Map Samsung Health error codes to the SDK's own exceptions.
            val exception = when (shDataEx.errorCode) {
                // Codes 3000 to 3003 each map to one SDK exception; any other code keeps the
                // original HealthDataException.
                3000 -> {
                    SamsungHealthNotInstalledException()
                }

                3001 -> {
                    SamsungHealthOutdatedException()
                }

                3002 -> {
                    SamsungHealthDisabledException()
                }

                3003 -> {
                    SamsungHealthNotReadyException()
                }

                else -> shDataEx
            }

            Result.failure(exception)
        } catch (ex: Exception) {
            // Rethrown so coroutine cancellation propagates instead of becoming a failed Result
            // that would be logged.
            if (ex is CancellationException) throw ex
            Result.failure(ex)
        }

        val exception = result.exceptionOrNull()
        if (exception != null) {
            remoteLogger.logError(dateTimeInterval.start.toLocalDate(), EventType.BLOOD_PRESSURE_EVENT, exception)
        }

        return result
    }

    suspend fun summarizeBloodPressure(
        dateTimeInterval: TimeRange
    ): BloodPressureSummary {
        val localTimeFilter = LocalTimeFilter.toLocalTimeFilter(dateTimeInterval)
        val samples = storage.readBloodPressure(localTimeFilter)

        val invalidIntervals = emptyList<TimeRange>()
        // Records for which BloodPressurePointMapper gives null are dropped.
        val granularData = samples.mapNotNull { record ->
            val granular = BloodPressurePointMapper(record) ?: return@mapNotNull null
            if (invalidIntervals.any { invalidInterval -> granular.dateTime in invalidInterval }) {
                return@mapNotNull null
            }

            granular
        }

        val (averageBp, averagePulse) = averageBloodPressure(granularData)

        val averageBpValue = averageBp.toDouble().toNullableDouble()
        val averagePulseValue = averagePulse.toDouble().toNullableDouble()
        // The object is built only when both averages are non-null; toNullableDouble decides which
        // values count as missing.
        val pressure = if (averageBpValue != null && averagePulseValue != null) {
            BloodPressureObject(averageBpValue, averagePulseValue, null)
        } else {
            null
        }

        // An empty sample list is stored as null, so when the average is also null,
        // loadBloodPressureRecords skips this sub-range.
        return BloodPressureSummary(
            bloodPressureAvg = pressure,
            bloodPressureGranularData = granularData.ifEmpty { null }
        )
    }
}
