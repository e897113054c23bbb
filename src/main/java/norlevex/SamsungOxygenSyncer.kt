/*
 * Builds blood oxygen events from Samsung Health data read through the storage object, in two
 * forms: body events, one per interval split from the range, which leave out readings taken during
 * exercise, and physical events, one per exercise session. Both public methods refresh
 * authorization first and then read exercise sessions. Each builds the events from blood oxygen
 * reads made per interval or per session, and returns a Result instead of throwing. Network and
 * Samsung Health errors become domain exceptions, a run with no usable events fails with
 * SHRecordsNotFoundException, and every failure is sent to the remote logger under the start date
 * of the requested range.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.data.entries.ExerciseSession
import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.request.DataType
import com.samsung.android.sdk.health.data.request.LocalTimeFilter

import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException

import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Holds no state of its own between calls, so every sync call reads storage afresh.
 */
public class SamsungOxygenSyncer(
    private val storage: HealthDataReader,
    private val authorizationRepository: AuthorizationRepository,
    private val remoteLogger: RemoteLogger,
) {

    /**
     * Reads exercise sessions once for the whole range, then reads blood oxygen once per split
     * interval. The result holds only intervals with at least one value, or fails.
     */
    public suspend fun syncOxygenationBody(
        timeRange: TimeRange
    ): Result<List<OxygenationEvent>> {
        val result: Result<List<OxygenationEvent>> = try {
            // Called before any storage read, and inside the try, so anything it throws is turned
            // into a failed Result by the catches below.
            authorizationRepository.refreshSamsungHealth()

            val intervals: List<TimeRange> = timeRange.split()

            val exercisePoints: List<HealthDataPoint> = storage.readExercise(
                LocalTimeFilter.toLocalTimeFilter(timeRange)
            )
            // A data point with no sessions value counts as having no sessions, so it adds nothing
            // and causes no error.
            val exercises: List<ExerciseSession> = exercisePoints.flatMap { dataPoint ->
                    dataPoint.getValue(DataType.ExerciseType.SESSIONS) ?: emptyList()
            }
            // Saturation samples taken during exercise are left out of the body summary
            val exerciseIntervals: List<TimeRange> = exercises.map { session ->
                    TimeRange(session.startTime, session.endTime)
            }

            // Each interval makes its own blood oxygen read, so a range split into N intervals
            // costs N storage calls. Intervals whose summary has no value map to null and are
            // dropped.
            val events = intervals.mapNotNull { interval ->
                val data = summarizeSaturation(
                    interval = interval,
                    invalidIntervals = exerciseIntervals,
                )
                if (data.hasAnyValue) {
                    OxygenationEvent(
                        metadata = EventMetadata(
                            interval.start.toZonedDateTime(),
                            false,
                        ),
                        oxygenationData = data,
                    )
                } else {
                    null
                }
            }

            // Reads that succeed but yield no events still produce a failure, so callers can't
            // tell an empty range from a missing one by success alone.
            if (events.isNotEmpty()) {
                Result.success(events)
            } else {
                Result.failure(SHRecordsNotFoundException())
            }
        } catch (e: UnknownHostException) {
            // An unreachable host is reported as a timeout rather than as the raw network
            // exception.
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            // Known Samsung Health error codes map to domain exceptions
            val error: Throwable = when (e.errorCode) {
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            // Codes outside the mapped ones keep the original HealthDataException as the failure.
            Result.failure(error)
        } catch (e: Exception) {
            // Cancellation is rethrown so that coroutine cancellation still propagates instead of
            // becoming a failed Result.
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }

        // Logs every failure, including the no-records case, and returns the same Result
        // unchanged.
        return result.onFailure {
            remoteLogger.logError(
                timeRange.start.toLocalDate(),
                EventType.OXYGENATION_BODY_EVENT,
                it,
            )
        }
    }

    /**
     * Builds one event per exercise session in the range, dated at the session start. The sessions
     * keep the order returned by readExerciseSessions.
     */
    public suspend fun syncOxygenationPhysical(
        timeRange: TimeRange
    ): Result<List<OxygenationEvent>> {
        val result: Result<List<OxygenationEvent>> = try {
            authorizationRepository.refreshSamsungHealth()

            val sessions = readExerciseSessions(timeRange)
            // With no sessions it fails at once, without making any blood oxygen reads.
            if (sessions.isEmpty()) {
                Result.failure(SHRecordsNotFoundException())
            } else {
                // Every session is summarized first, and sessions whose summary has no value are
                // then filtered out.
                val events = sessions
                    .map {
                        val data = summarizeSession(it)
                        OxygenationEvent(
                            metadata = EventMetadata(
                                it.interval.start.toZonedDateTime(),
                                true,
                            ),
                            oxygenationData = data,
                        )
                    }
                    .filter {
                        it.oxygenationData.hasAnyValue
                    }

                if (events.isNotEmpty()) {
                    Result.success(events)
                } else {
                    Result.failure(SHRecordsNotFoundException())
                }
            }
        } catch (e: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            // Known Samsung Health error codes map to domain exceptions
            val error: Throwable = when (e.errorCode) {
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            Result.failure(error)
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }

        return result.onFailure {
            remoteLogger.logError(
                timeRange.start.toLocalDate(),
                EventType.OXYGENATION_PHYSICAL_EVENT,
                it,
            )
        }
    }

    /**
     * Reads blood oxygen for one interval and keeps the converted readings whose time falls in no
     * exercise range. For example, with exercise from 10:00 to 10:30, a 10:15 reading is dropped
     * and a 09:50 reading is kept.
     */
    internal suspend fun summarizeSaturation(
        interval: TimeRange,
        invalidIntervals: List<TimeRange>,
    ): OxygenationData {
        val input = storage.readBloodOxygen(LocalTimeFilter.toLocalTimeFilter(interval))
        // Data points that SaturationMapper can't convert return null and are skipped before
        // the exercise check.
        val granular = input
            .mapNotNull { dataPoint -> SaturationMapper(dataPoint) }
            .filter { granular ->
                val isInInvalidInterval = invalidIntervals.any { invalidInterval ->
                    invalidInterval.contains(granular.dateTime)
                }
                !isInInvalidInterval
            }

        // The average is taken only over the readings left after the exercise filter.
        val avg = granular
            .summarizeDoubles(SaturationPercentageSelector)
            .average

        return OxygenationData(
            saturationAvgPercentage = avg.toNullableDouble(),
            saturationGranularData = granular.ifEmpty { null },
            vo2MaxMlPerMinPerKg = 0.0.toNullableDouble(),
            vo2GranularData = null,
        )
    }

    /**
     * Flattens the sessions of every exercise data point in the range into one list. Only each
     * session's start and end come from Samsung Health.
     */
    internal suspend fun readExerciseSessions(
        interval: TimeRange
    ): List<ExerciseSessionStats> {
        return storage
            .readExercise(LocalTimeFilter.toLocalTimeFilter(interval))
            .flatMap { dataPoint ->
                val sessions = dataPoint.getValue(DataType.ExerciseType.SESSIONS) ?: emptyList()
                // Each Samsung session maps to exactly one ExerciseSessionStats, so the number of
                // physical events can never exceed the number of sessions.
                sessions.map { session ->
                    ExerciseSessionStats(
                        "N/A",
                        TimeRange(session.startTime, session.endTime),
                        0.0,
                        0,
                        0.0,
                        0.0,
                        0.0,
                        MinAvgMax(0.0, 0.0, 0.0),
                        0,
                        0.0,
                        0.0,
                        MinAvgMax(0, 0, 0),
                        MinAvgMax(0.0, 0.0, 0.0),
                        MinAvgMax(0.0, 0.0, 0.0),
                        MinAvgMax(0.0, 0.0, 0.0),
                        null,
                        null,
                        null,
                        emptyList(),
                    )
                }
            }
    }

    /**
     * Unlike summarizeSaturation, it applies no exercise exclusion, because the read window is the
     * session itself.
     */
    internal suspend fun summarizeSession(exercise: ExerciseSessionStats): OxygenationData {
        val input = storage.readBloodOxygen(LocalTimeFilter.toLocalTimeFilter(exercise.interval))
        // Unconvertible data points are dropped. If none remain, the value and granular data both
        // end up null and the session is filtered out by the caller.
        val granular = input.mapNotNull { dataPoint -> SaturationMapper(dataPoint) }

        val avg = granular
            .summarizeDoubles(
                SaturationPercentageSelector
            )
            .average

        return OxygenationData(
            saturationAvgPercentage = avg.toNullableDouble(),
            saturationGranularData = granular.ifEmpty { null },
            vo2MaxMlPerMinPerKg = 0.0.toNullableDouble(),
            vo2GranularData = null,
        )
    }
}
