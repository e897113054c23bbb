/*
 * Reads heart-rate data from Samsung Health through HealthDataReader and turns it into lists of
 * BodyHeartRateEvent. It builds either one event per day, with exercise time removed, or one event
 * per exercise session. Both public loaders refresh the Samsung Health connection first, then read
 * exercise sessions, then read heart-rate samples for each day or session. All failures pass
 * through one chain: cancellation and non-Exception throwables are rethrown, network and Samsung
 * Health errors are translated, and the rest are logged remotely under the range's start date and
 * returned inside the Result.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.request.DataType
import com.samsung.android.sdk.health.data.request.LocalTimeFilter
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt

/**
 * Holds no state of its own beyond its three collaborators, so each call reads fresh from storage.
 */
internal class HeartRateRepository(
    private val storage: HealthDataReader,
    private val authorizationRepository: AuthorizationRepository,
    private val remoteLogger: RemoteLogger,
) {
    /**
     * Splits the range into days and gives each day an event at its start, with the activity flag
     * false. For example, in a three-day range where only day two has samples outside any session,
     * the result is one event dated at the start of day two.
     */
    suspend fun loadBodyEvents(range: TimeRange): Result<List<BodyHeartRateEvent>> {
        return runCatching {
            // Runs before any read, so a failure here skips the reads and goes through the same
            // error translation and logging.
            authorizationRepository.refreshSamsungHealth()
            val pages = range.splitByDay()
            // Sessions are read once for the whole range, not per day, so a session that crosses
            // midnight still removes samples from both days it overlaps.
            val sessions = storage.readExercise(LocalTimeFilter.toLocalTimeFilter(range)).flatMap {
                // A null sessions value counts as no sessions, so no samples are excluded.
                it.getValue(DataType.ExerciseType.SESSIONS) ?: emptyList()
            }.map {
                TimeRange(it.startTime, it.endTime)
            }
            pages.map {
                val heartRate = summarize(it, sessions)
                BodyHeartRateEvent(
                    EventMetadata(
                        it.start.toZonedDateTime(),
                        false
                    ),
                    heartRate
                )
            }.filter {
                // Days whose samples were all inside sessions, or that had none, are dropped here
                // rather than sent as empty events.
                it.heartRate.hasAnyData
            }.ifEmpty {
                // Thrown inside runCatching, so it becomes a failed Result and is logged like any
                // other failure.
                throw SHRecordsNotFoundException()
            }
        }.onFailure {
            // Cancellation and errors propagate instead of becoming a failed result
            if (it is CancellationException || it !is Exception) throw it
        }.recoverCatching { throwable ->
            when (throwable) {
                is UnknownHostException -> {
                    // Network lookup failures are reported as a timeout rather than as a raw
                    // UnknownHostException.
                    throw throwable.toTimeoutException()
                }

                is HealthDataException -> {
                    // Only these four error codes are swapped for the SDK's own exceptions; any
                    // other code is rethrown unchanged.
                    when (throwable.errorCode) {
                        3000 -> throw SamsungHealthNotInstalledException()

                        3001 -> throw SamsungHealthOutdatedException()

                        3002 -> throw SamsungHealthDisabledException()

                        3003 -> throw SamsungHealthNotReadyException()

                        else -> throw throwable
                    }
                }

                else -> throw throwable
            }
        }.onFailure {
            // Runs after the translation, so the log records the translated exception.
            // Cancellation never reaches this point because the earlier onFailure rethrows it.
            remoteLogger.log(
                range.start.toLocalDate(),
                EventType.HEART_RATE_BODY_EVENT,
                it
            )
        }
    }

    /**
     * Emits one event per exercise session, dated at the session start and flagged as an
     * interruption.
     */
    suspend fun loadPhysicalEvents(range: TimeRange): Result<List<BodyHeartRateEvent>> {
        return runCatching {
            authorizationRepository.refreshSamsungHealth()
            // The first check fails when no sessions exist at all; the second fails when sessions
            // exist but none yields heart-rate data.
            readSessions(range).ifEmpty {
                throw SHRecordsNotFoundException()
            }.map {
                val heartRate = summarizeSession(it)
                BodyHeartRateEvent(
                    EventMetadata(
                        it.interval.start.toZonedDateTime(),
                        true
                    ),
                    heartRate
                )
            }.filter {
                it.heartRate.hasAnyData
            }.ifEmpty {
                throw SHRecordsNotFoundException()
            }
        }.onFailure {
            // Cancellation and errors propagate instead of becoming a failed result
            if (it is CancellationException || it !is Exception) throw it
        }.recoverCatching { throwable ->
            when (throwable) {
                is UnknownHostException -> {
                    throw throwable.toTimeoutException()
                }

                is HealthDataException -> {
                    when (throwable.errorCode) {
                        3000 -> throw SamsungHealthNotInstalledException()

                        3001 -> throw SamsungHealthOutdatedException()

                        3002 -> throw SamsungHealthDisabledException()

                        3003 -> throw SamsungHealthNotReadyException()

                        else -> throw throwable
                    }
                }

                else -> throw throwable
            }
        }.onFailure {
            remoteLogger.log(
                range.start.toLocalDate(),
                EventType.HEART_RATE_PHYSICAL_EVENT,
                it
            )
        }
    }

    /**
     * Keeps samples whose dateTime falls outside every invalid interval, then takes min, average
     * and max of their bpm. When nothing remains, hrGranularDataBpm is null rather than an empty list.
     */
    internal suspend fun summarize(range: TimeRange, invalidIntervals: List<TimeRange>): HeartRateData {
        val heartRate = storage.readHeartRate(LocalTimeFilter.toLocalTimeFilter(range)).toHeartRateSamples().map(
            HeartRateMapper
        ).filterNot {
            invalidIntervals.any { interval -> interval isWithin it.dateTime }
        }
        // Min, average and max come from the filtered samples, so excluded exercise readings never
        // affect them.
        val intMinAvgMax = heartRate.summarizeInts(HrBpmExtractor)
        return HeartRateData(
            intMinAvgMax.maximum.toNullableInt(),
            intMinAvgMax.minimum.toNullableInt(),
            intMinAvgMax.average.toNullableInt(),
            0.toNullableInt(),
            heartRate.ifEmpty { null },
            0.0.toNullableDouble(),
            0.0.toNullableDouble(),
            null,
            null
        )
    }

    /**
     * Converts every stored session into an ExerciseSessionStats. Only the interval and the heart-rate
     * statistics come from the session; every other field gets a fixed value.
     */
    internal suspend fun readSessions(range: TimeRange): List<ExerciseSessionStats> {
        val localTimeFilter = LocalTimeFilter.toLocalTimeFilter(range)

        return storage.readExercise(
            localTimeFilter
        ).flatMap {
            (it.getValue(DataType.ExerciseType.SESSIONS) ?: emptyList()).map { session ->
                ExerciseSessionStats(
                    "N/A",
                    session.run { TimeRange(startTime, endTime) },
                    0.0,
                    0,
                    0.0,
                    0.0,
                    0.0,
                    MinAvgMax(
                        0.0,
                        0.0,
                        0.0
                    ),
                    0,
                    0.0,
                    0.0,
                    MinAvgMax(
                        session.minHeartRate?.roundToInt() ?: 0,
                        session.meanHeartRate?.roundToInt() ?: 0,
                        session.maxHeartRate?.roundToInt() ?: 0
                    ),
                    MinAvgMax(0.0, 0.0, 0.0),
                    MinAvgMax(0.0, 0.0, 0.0),
                    MinAvgMax(0.0, 0.0, 0.0),
                    null,
                    null,
                    null,
                    emptyList()
                )
            }
        }
    }

    /**
     * Max, min and average come from the session's own recorded statistics, not from the samples.
     * The samples read for the interval only fill the detailed list.
     */
    internal suspend fun summarizeSession(session: ExerciseSessionStats): HeartRateData {
        val heartRate = storage.readHeartRate(LocalTimeFilter.toLocalTimeFilter(session.interval)).toHeartRateSamples().map(
            HeartRateMapper
        ).filterNot {
            listOf<TimeRange>().any { interval -> interval isWithin it.dateTime }
        }
        return HeartRateData(
            session.heartRateMinAvgMax.maximum.toNullableInt(),
            session.heartRateMinAvgMax.minimum.toNullableInt(),
            session.heartRateMinAvgMax.average.toNullableInt(),
            0.toNullableInt(),
            heartRate.ifEmpty { null },
            0.0.toNullableDouble(),
            0.0.toNullableDouble(),
            null,
            null
        )
    }
}

internal typealias HeartRateEventRepository = HeartRateRepository
