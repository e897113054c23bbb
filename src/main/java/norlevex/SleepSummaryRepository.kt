/*
 * Reads Samsung Health sleep records for a time range and turns each sleep session into a
 * SleepSummaryDto holding stage totals, score, heart-rate and blood-oxygen figures.
 * getSleepSummary drives the flow: it refreshes authorization, reads sessions through
 * readSleepSessions, then fetches heart rate and oxygen saturation over each session's own
 * interval. Stage times are summed in seconds per session, and the sleep score comes from the data
 * point that holds the sessions. Every failure is wrapped in a Result and sent to the remote
 * logger, except coroutine cancellation, which is rethrown.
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
import timber.log.Timber
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class SleepSummaryRepository(
    private val storage: HealthDataReader,
    private val authorizationRepository: AuthorizationRepository,
    private val remoteLogger: RemoteLogger
) {
    suspend fun getSleepSummary(timeRange: TimeRange): Result<List<SleepSummaryDto>> =
        try {
            // Refresh runs before any read so the storage calls below see current Samsung Health
            // access; if it throws, the catch blocks turn that into a failed Result.
            authorizationRepository.refreshSamsungHealth()

            val localTimeFilter = LocalTimeFilter.toLocalTimeFilter(timeRange)

            val sleepSessions = readSleepSessions(localTimeFilter)

            // An empty range is reported as a failure rather than an empty list, so callers get
            // SHRecordsNotFoundException and the logger records it.
            if (sleepSessions.isEmpty()) {
                ResultFactory.failure(SHRecordsNotFoundException())
            } else {
                val sleepSummaries = sleepSessions.map {
                    val sleep = it.toSleepRecord()
                    val session = it.toSessionStats()
                    // Heart rate and vitals each make their own storage read per session, so three
                    // sessions cause six further reads, done one after another.
                    val heartRate = getHeartRateSummary(it)
                    val vitals = getVitalsSummary(it)
                    // The event time is the session end, not its start.
                    val metadata = EventMetadata(it.interval.end.toZonedDateTime(), false)
                    SleepSummaryDto(metadata, sleep, session, heartRate, TemperatureData(null), vitals)
                }

                Result.success(sleepSummaries)
            }
        } catch (e: UnknownHostException) {
            // A host lookup failure is passed on as the timeout error built by TimeoutErrors
            // rather than as the original exception.
            Result.failure(TimeoutErrors.timeoutException("<this>"))
        } catch (e: HealthDataException) {
            Result.failure(mapHealthDataException(e))
        } catch (e: Exception) {
            // On the JVM, coroutine cancellation uses this exception type, so rethrowing it keeps
            // the caller's cancellation working instead of turning it into a failed Result.
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }.onFailure {
            // Runs for every failure, including the no-records case, and dates the log entry by
            // the start of the range.
            remoteLogger.log(timeRange.start.toLocalDate(), EventType.SLEEP_SUMMARY, it)
        }

    // Samsung Health error codes for a missing, outdated, disabled or not yet ready app
    private fun mapHealthDataException(e: HealthDataException) =
        when (e.errorCode) {
            3000 -> SamsungHealthNotInstalledException()
            3001 -> SamsungHealthOutdatedException()
            3002 -> SamsungHealthDisabledException()
            3003 -> SamsungHealthNotReadyException()
            else -> e
        }

    /**
     * Each sleep data point can hold several sessions; flatMap merges them into one list in read
     * order.
     */
    internal suspend fun readSleepSessions(localTimeFilter: LocalTimeFilter): List<SleepSession> =
        storage.readSleepData(localTimeFilter).flatMap {
            val sessions =
                it.getValue(DataType.SleepType.SESSIONS).orEmpty()
            // A missing score becomes 0, and every session from the same data point gets the same
            // score.
            val sleepScore = it.getValue(DataType.SleepType.SLEEP_SCORE) ?: 0
            sessions.map { session ->
                var lightStageSeconds = 0
                var deepStageSeconds = 0
                var remStageSeconds = 0
                var awakeStageSeconds = 0
                // Null stages give a session whose stage totals are all zero.
                val stages = session.stages.orEmpty()
                // Stages of one type add up, so two light stages of 1800 and 1200 seconds give
                // lightStageSeconds 3000.
                stages.forEach { stage ->
                    when (stage.stage) {
                        DataType.SleepType.StageType.LIGHT -> {
                            lightStageSeconds += stage.startTime.secondsBetween(stage.endTime)
                        }

                        DataType.SleepType.StageType.REM -> {
                            remStageSeconds += stage.startTime.secondsBetween(stage.endTime)
                        }

                        DataType.SleepType.StageType.DEEP -> {
                            deepStageSeconds += stage.startTime.secondsBetween(stage.endTime)
                        }

                        DataType.SleepType.StageType.AWAKE -> {
                            awakeStageSeconds += stage.startTime.secondsBetween(stage.endTime)
                        }

                        DataType.SleepType.StageType.UNDEFINED -> {
                            val undefinedStageSeconds =
                                stage.startTime.secondsBetween(stage.endTime)
                            // Undefined time is only logged and counts toward no total; any other
                            // stage type is ignored.
                            Timber.i("Undefined stage seconds: $undefinedStageSeconds")
                        }

                        else -> {}
                    }
                }
                SleepSession(
                    interval = TimeRange(session.startTime, session.endTime),
                    score = sleepScore,
                    lightStageSeconds = lightStageSeconds,
                    deepStageSeconds = deepStageSeconds,
                    remStageSeconds = remStageSeconds,
                    awakeStageSeconds = awakeStageSeconds
                )
            }
        }

    suspend fun getHeartRateSummary(sleepSession: SleepSession): SleepHeartRateData {
        val localTimeFilter = LocalTimeFilter.toLocalTimeFilter(sleepSession.interval)

        // Samples are limited to the session's own interval, so one night's summary never mixes in
        // readings from outside it.
        val input = storage.readHeartRate(localTimeFilter)

        val invalidTimeRanges = emptyList<TimeRange>()

        val granulars =
            input.toHeartRateSamples().map(HeartRateMapper).filter { granular ->
                invalidTimeRanges.none { range ->
                    range.contains(granular.dateTime)
                }
            }

        // Maximum, minimum and average are computed from the integer values picked by
        // HrBpmExtractor.
        val result = granulars.summarizeInts(HrBpmExtractor)

        // Fields with no source here are passed as zero or null, and granulars becomes null when
        // no samples were found.
        return SleepHeartRateData(
            result.maximum.toNullableInt(),
            result.minimum.toNullableInt(),
            result.average.toNullableInt(),
            0.toNullableInt(),
            0.toNullableInt(),
            granulars.ifEmpty { null },
            0.0.toNullableDouble(),
            0.0.toNullableDouble(),
            null,
            null
        )
    }

    suspend fun getVitalsSummary(sleepSession: SleepSession): SleepVitalsData {
        val localTimeFilter = LocalTimeFilter.toLocalTimeFilter(sleepSession.interval)

        val input = storage.readBloodOxygen(localTimeFilter)

        val invalidTimeRanges = emptyList<TimeRange>()

        // mapNotNull drops any reading that SaturationMapper returns as null.
        val granulars = input
            .mapNotNull { SaturationMapper(it) }
            .filter { granular ->
                invalidTimeRanges.none { range ->
                    range.contains(granular.dateTime)
                }
            }

        // Only average, minimum and maximum saturation are filled from this summary; the other
        // vitals go out as zero or null.
        val summary = granulars.summarizeDoubles(SaturationPercentageSelector)

        return SleepVitalsData(
            0.0.toNullableDouble(),
            0.0.toNullableDouble(),
            0.0.toNullableDouble(),
            null,
            0.toNullableInt(),
            0.toNullableInt(),
            null,
            summary.average.toNullableDouble(),
            summary.minimum.toNullableDouble(),
            summary.maximum.toNullableDouble(),
            granulars.ifEmpty { null }
        )
    }

    internal fun SleepSession.toSleepRecord(): SleepRecord {
        val sleepStartDateTime = interval.start.toZonedDateTime()
        val sleepEndDateTime = interval.end.toZonedDateTime()
        // The sleep date is the calendar date of the end, so a night from 23:00 to 07:00 is dated
        // to the morning.
        val sleepDate = interval.end.toLocalDate()
        // Total sleep is light plus REM plus deep and leaves out awake time, e.g. 3600 + 1800 +
        // 1200 = 6600 seconds, while duration covers the whole interval, awake time included.
        return SleepRecord(
            sleepStartDateTime,
            sleepEndDateTime,
            sleepDate,
            (lightStageSeconds + remStageSeconds + deepStageSeconds).toNullableInt(),
            interval.durationInSeconds().toNullableInt(),
            lightStageSeconds.toNullableInt(),
            remStageSeconds.toNullableInt(),
            deepStageSeconds.toNullableInt(),
            0.toNullableInt(),
            awakeStageSeconds.toNullableInt()
        )
    }

    /**
     * Only the sleep score comes from Samsung data; the other stats are passed as zero.
     */
    internal fun SleepSession.toSessionStats(): SleepSessionStats =
        SleepSessionStats(
            0.toNullableInt(),
            score.toNullableInt(),
            0.toNullableInt(),
            0.toNullableInt(),
            0.toNullableInt()
        )
}
