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
import io.prirotec.sdk.samsung.domain.model.granular.HealthDataGranular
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
     * Splits the range into days and gives each day an event at its start, with isInterruption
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
                        dateTime = it.start.toZonedDateTime(),
                        isInterruption = false
                    ),
                    heartRate
                )
            }.filter {
                // Days whose samples were all inside sessions, or that had none, are dropped here
                // rather than sent as empty events.
                it.heartRate.hasData()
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
                date = range.start.toLocalDate(),
                eventType = EventType.HEART_RATE_BODY_EVENT,
                throwable = it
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
                        dateTime = it.interval.start.toZonedDateTime(),
                        isInterruption = true
                    ),
                    heartRate
                )
            }.filter {
                it.heartRate.hasData()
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
                date = range.start.toLocalDate(),
                eventType = EventType.HEART_RATE_PHYSICAL_EVENT,
                throwable = it
            )
        }
    }

    /**
     * Keeps samples whose dateTime falls outside every invalid interval, then takes min, average
     * and max of their bpm. When nothing remains, detailed is null rather than an empty list.
     */
    private suspend fun summarize(range: TimeRange, invalidIntervals: List<TimeRange>): HeartRateData {
        val heartRate = storage.readHeartRate(LocalTimeFilter.toLocalTimeFilter(range)).toSamples().map(
            PointToGranularMapper
        ).filterNot {
            invalidIntervals.any { interval -> interval contains it.dateTime }
        }
        // Min, average and max come from the filtered samples, so excluded exercise readings never
        // affect them.
        val intMinAvgMax = heartRate.summarizeInts(HealthDataGranular::bpm)
        return HeartRateData(
            max = intMinAvgMax.maximum.toNullableInt(),
            min = intMinAvgMax.minimum.toNullableInt(),
            average = intMinAvgMax.average.toNullableInt(),
            variability = 0.toNullableInt(),
            detailed = heartRate.ifEmpty { null },
            restingHeartRate = 0.0.toNullableDouble(),
            heartRateVariability = 0.0.toNullableDouble(),
            hrvSdnnGranularData = null,
            hrvRmssdGranularData = null
        )
    }

    /**
     * Converts every stored session into an ExerciseSession2. Only the interval and the heart-rate
     * statistics come from the session; every other field gets a fixed value.
     */
    private suspend fun readSessions(range: TimeRange): List<ExerciseSession2> {
        val localTimeFilter = LocalTimeFilter.toLocalTimeFilter(range)

        return storage.readExercise(
            localTimeFilter
        ).flatMap {
            (it.getValue(DataType.ExerciseType.SESSIONS) ?: emptyList()).map { session ->
                ExerciseSession2(
                    sessionLabel = "N/A",
                    interval = session.run { TimeRange(startTime, endTime) },
                    averagePaceOverall = 0.0,
                    stepCountOverall = 0,
                    moveMinutes = 0.0,
                    calorie = 0.0,
                    distanceInKm = 0.0,
                    speedMinAvgMax = MinAvgMax(
                        0.0,
                        0.0,
                        0.0
                    ),
                    heartRateAboveMaxBpmOverall = 0,
                    maxHeartRate = 0.0,
                    averageHeartRate = 0.0,
                    heartRateMinAvgMax = MinAvgMax(
                        session.minHeartRate?.roundToInt() ?: 0,
                        session.meanHeartRate?.roundToInt() ?: 0,
                        session.maxHeartRate?.roundToInt() ?: 0
                    ),
                    stepCountMinAvgMax = MinAvgMax(0.0, 0.0, 0.0),
                    powerMinAvgMax = MinAvgMax(0.0, 0.0, 0.0),
                    cadenceMinAvgMax = MinAvgMax(0.0, 0.0, 0.0),
                    startFromAM = null,
                    averageHeartRatePercentInMaxOverall = null,
                    maxHeartRatePercent = null,
                    minuteByMinuteHeartRateData = emptyList()
                )
            }
        }
    }

    /**
     * Max, min and average come from the session's own recorded statistics, not from the samples.
     * The samples read for the interval only fill the detailed list.
     */
    private suspend fun summarizeSession(session: ExerciseSession2): HeartRateData {
        val heartRate = storage.readHeartRate(LocalTimeFilter.toLocalTimeFilter(session.interval)).toSamples().map(
            SessionToGranularMapper
        ).filterNot {
            listOf<TimeRange>().any { interval -> interval contains it.dateTime }
        }
        return HeartRateData(
            max = session.heartRateMinAvgMax.maximum.toNullableInt(),
            min = session.heartRateMinAvgMax.minimum.toNullableInt(),
            average = session.heartRateMinAvgMax.average.toNullableInt(),
            variability = 0.toNullableInt(),
            detailed = heartRate.ifEmpty { null },
            restingHeartRate = 0.0.toNullableDouble(),
            heartRateVariability = 0.0.toNullableDouble(),
            hrvSdnnGranularData = null,
            hrvRmssdGranularData = null
        )
    }
}
