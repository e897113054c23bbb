/*
 * Builds PhysicalEvent records from the Samsung Health exercise sessions that fall inside a
 * requested TimeRange. loadExercises first refreshes authorization and then reads every session
 * through HealthDataReader, turning each into an ExerciseSessionStats that holds the session-level
 * figures, route points and activity label. For each session it then makes more queries limited to
 * that session's own time window (active time, BMR, total calories, floors, heart rate, oxygen
 * saturation) and merges them with the session values into one PhysicalEvent. Every failure,
 * including an empty result, comes back as a Result.failure, is mapped to an SDK exception where
 * one exists, and is sent to the remote logger.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.request.DataType
import com.samsung.android.sdk.health.data.request.DataType.ExerciseType.CountType
import com.samsung.android.sdk.health.data.request.DataType.ExerciseType.PredefinedExerciseType
import com.samsung.android.sdk.health.data.request.LocalTimeFilter
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.complex.PositionObject
import io.prirotec.sdk.samsung.domain.model.complex.VelocityObject
import io.prirotec.sdk.samsung.domain.model.granular.PositionGranularData
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt

/**
 * The three collaborators are used in a fixed order on each load: authorizationRepository is
 * refreshed before storage is queried, storage serves every read and aggregate, and remoteLogger
 * is called only when the load fails.
 */
public class PhysicalEventRepositoryImpl(
    private val storage: HealthDataReader,
    private val authorizationRepository: AuthorizationRepository,
    private val remoteLogger: RemoteLogger,
) : PhysicalEventRepository {
    /**
     * Returns one PhysicalEvent per exercise session in range, in the order readExerciseSessions
     * yields them. The result is all or nothing: if any storage call inside the loop throws, the
     * catch blocks turn it into a failure and the events built so far are dropped.
     */
    override suspend fun loadExercises(range: TimeRange): Result<List<PhysicalEvent>> {
        val result: Result<List<PhysicalEvent>> = try {
            // Runs before any read, so a failure to refresh ends the load in the catch blocks and
            // no data is queried.
            authorizationRepository.refreshSamsungHealth()

            // Every later query reuses the time window of one of these sessions, not the whole
            // requested range.
            val exercises = readExerciseSessions(range = range)

            val events = ArrayList<PhysicalEvent>()

            // An empty range counts as a failure rather than an empty success, so callers and the
            // remote log can tell that there was no data from a load that found data.
            if (exercises.isEmpty()) {
                Result.failure(SHRecordsNotFoundException())
            } else {
                for (exercise in exercises) {
                    // The per-session reads run one after another on the calling coroutine, so a
                    // range with N sessions makes about 5N storage calls after the session read.
                    val activity = readDailySummary(exercise)

                    val calories = readEnergySummary(exercise)

                    val steps = readStepsSummary(exercise)

                    val heartRate = readHeartRate(exercise)

                    // The speed, power and position summaries come only from fields already held
                    // in the ExerciseSessionStats and need no further query.
                    val speed = exercise.toSpeedSummary()

                    val power = exercise.toPowerSummary()

                    val position = exercise.toPositionSummary()

                    val oxygenation = readOxygenSummary(exercise)

                    // The stress block is filled with placeholders: every number goes through
                    // 0.toNullableInt() and the list is always null, because ifEmpty on an empty
                    // list returns null.
                    val stress = StressData(
                        0.toNullableInt(),
                        0.toNullableInt(),
                        0.toNullableInt(),
                        0.toNullableInt(),
                        0.toNullableInt(),
                        0.toNullableInt(),
                        0.toNullableInt(),
                        emptyList<Nothing>().ifEmpty { null },
                    )

                    // The event is stamped with the session start, and the distance slot takes the
                    // steps summary, which also holds distance, altitude and swimming values.
                    events.add(
                        PhysicalEvent(
                            metadata = EventMetadata(
                                exercise.interval.start.toZonedDateTime(),
                                true,
                            ),
                            activityData = activity,
                            caloriesData = calories,
                            distanceData = steps,
                            heartRateData = heartRate,
                            movementData = speed,
                            oxygenationData = oxygenation,
                            positionData = position,
                            powerData = power,
                            stressData = stress,
                        )
                    )
                }

                Result.success(events)
            }
        } catch (e: UnknownHostException) {
            // A failed host lookup is reported as SHTimeoutException.
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            // Samsung Health error codes that have a dedicated SDK exception
            val exception: Throwable = when (e.errorCode) {
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            Result.failure(exception)
        } catch (e: Exception) {
            // Cancellation is rethrown rather than wrapped so that coroutine cancellation keeps
            // propagating; catching it as a failure would let a cancelled caller go on as if the
            // load had only failed.
            if (e is CancellationException) throw e
            Result.failure(e)
        }

        // Only failures are logged. They are tagged with the local date of the range start and the
        // PHYSICAL_EVENT type, and the result is returned unchanged either way.
        result.exceptionOrNull()?.let { exception ->
            remoteLogger.log(
                range.start.toLocalDate(),
                EventType.PHYSICAL_EVENT,
                exception
            )
        }

        return result
    }

    /**
     * Flattens every data point's SESSIONS list into one list, so a data point with several
     * sessions gives several ExerciseSessionStats values, and a point with a null list gives none.
     */
    internal suspend fun readExerciseSessions(range: TimeRange): List<ExerciseSessionStats> {
        return storage.readExercise(
            LocalTimeFilter.toLocalTimeFilter(range)
        ).flatMap { healthDataPoint ->
            healthDataPoint.getValue(DataType.ExerciseType.SESSIONS).orEmpty().map { session ->
                val stepCount = when (session.countType) {
                    // The session's single count field is routed by its countType: STRIDE fills
                    // this value (later used as stepsCount) and STROKE fills strokeCount. For
                    // example, count 4200 with STRIDE gives stepsCount 4200 and strokeCount 0, and
                    // a null count gives 0.
                    CountType.STRIDE -> session.count?.toInt() ?: 0
                    else -> 0
                }

                val strokeCount = when (session.countType) {
                    CountType.STROKE -> session.count?.toInt() ?: 0
                    else -> 0
                }

                // A missing route is treated as empty, so the first, middle and last lookups below
                // fall back to 0.0 coordinates.
                val routeList = session.route.orEmpty()

                // Whether a point is built depends on what toNullableDouble returns for the
                // coordinate. A point is created only when both latitude and longitude come back
                // non-null.
                val initialLatitude = (routeList.firstOrNull()?.latitude ?: 0.0).toNullableDouble()
                val initialLongitude = (routeList.firstOrNull()?.longitude ?: 0.0).toNullableDouble()
                val initialPoint = if (initialLatitude != null && initialLongitude != null) {
                    PositionObject(initialLatitude, initialLongitude)
                } else {
                    null
                }

                // Index of the middle route point, 0 for an empty route
                val midIndex = (try {
                    (routeList.size - 1) / 2
                } catch (e: ArithmeticException) {
                    0
                }).coerceAtLeast(0)

                // The middle point uses midIndex = (size - 1) / 2 with integer division. A 5-point
                // route uses index 2, a 4-point route uses index 1, and an empty route gives (0 -
                // 1) / 2 = 0, where getOrNull returns null and the 0.0 fallback applies.
                val midLatitude = (routeList.getOrNull(midIndex)?.latitude ?: 0.0).toNullableDouble()
                val midLongitude = (routeList.getOrNull(midIndex)?.longitude ?: 0.0).toNullableDouble()
                val midPoint = if (midLatitude != null && midLongitude != null) {
                    PositionObject(midLatitude, midLongitude)
                } else {
                    null
                }

                val finalLatitude = (routeList.lastOrNull()?.latitude ?: 0.0).toNullableDouble()
                val finalLongitude = (routeList.lastOrNull()?.longitude ?: 0.0).toNullableDouble()
                val finalPoint = if (finalLatitude != null && finalLongitude != null) {
                    PositionObject(finalLatitude, finalLongitude)
                } else {
                    null
                }

                // Keeps every route location in order as granular data. The second value is the
                // gap from the previous location: the first point has no predecessor and gets 0,
                // and each later point gets prev.secondsBetween of its own timestamp.
                val fullList = routeList.mapIndexed { index, location ->
                    PositionGranularData(
                        location.timestamp,
                        when (val prev = routeList.getOrNull(index - 1)?.timestamp) {
                            null -> 0
                            else -> prev.secondsBetween(location.timestamp)
                        },
                        location.latitude,
                        location.longitude
                    )
                }

                // Maps each predefined exercise type to an upper-case label with underscores
                // replaced by spaces. Any type not listed, including custom exercise types,
                // becomes "OTHER WORKOUT".
                val activity = when(session.exerciseType){
                    PredefinedExerciseType.RUNNING -> "RUNNING"
                    PredefinedExerciseType.WALKING -> "WALKING"
                    PredefinedExerciseType.BADMINTON -> "BADMINTON"
                    PredefinedExerciseType.BALLET -> "BALLET"
                    PredefinedExerciseType.BALLROOM_DANCING -> "BALLROOM DANCING"
                    PredefinedExerciseType.BASEBALL -> "BASEBALL"
                    PredefinedExerciseType.BASKETBALL -> "BASKETBALL"
                    PredefinedExerciseType.BOWLING -> "BOWLING"
                    PredefinedExerciseType.BOXING -> "BOXING"
                    PredefinedExerciseType.CIRCUIT_TRAINING -> "CIRCUIT TRAINING"
                    PredefinedExerciseType.CRICKET -> "CRICKET"
                    PredefinedExerciseType.DANCING -> "DANCING"
                    PredefinedExerciseType.FLOOR_CLIMB -> "FLOOR CLIMB"
                    PredefinedExerciseType.FOOTBALL -> "FOOTBALL"
                    PredefinedExerciseType.GOLF -> "GOLF"
                    PredefinedExerciseType.HANDBALL -> "HANDBALL"
                    PredefinedExerciseType.HOCKEY -> "HOCKEY"
                    PredefinedExerciseType.HORSEBACK_RIDING -> "HORSEBACK RIDING"
                    PredefinedExerciseType.HULA_HOOPING -> "HULA HOOPING"
                    PredefinedExerciseType.MARTIAL_ARTS -> "MARTIAL ARTS"
                    PredefinedExerciseType.PILATES -> "PILATES"
                    PredefinedExerciseType.ROPE_SKIPPING -> "ROPE SKIPPING"
                    PredefinedExerciseType.RUGBY -> "RUGBY"
                    PredefinedExerciseType.SOFTBALL -> "SOFTBALL"
                    PredefinedExerciseType.SQUASH -> "SQUASH"
                    PredefinedExerciseType.STRETCHING -> "STRETCHING"
                    PredefinedExerciseType.TABLE_TENNIS -> "TABLE TENNIS"
                    PredefinedExerciseType.TENNIS -> "TENNIS"
                    PredefinedExerciseType.TRACK_RUNNING -> "TRACK RUNNING"
                    PredefinedExerciseType.VOLLEYBALL -> "VOLLEYBALL"
                    PredefinedExerciseType.YOGA -> "YOGA"
                    PredefinedExerciseType.BACKPACKING -> "BACKPACKING"
                    PredefinedExerciseType.BEACH_VOLLEYBALL -> "BEACH VOLLEYBALL"
                    PredefinedExerciseType.AMERICAN_FOOTBALL -> "AMERICAN FOOTBALL"
                    PredefinedExerciseType.AEROBICS -> "AEROBICS"
                    PredefinedExerciseType.ARCHERY -> "ARCHERY"
                    PredefinedExerciseType.HANG_GLIDING -> "HANG GLIDING"
                    PredefinedExerciseType.INLINE_SKATING -> "INLINE SKATING"
                    PredefinedExerciseType.CYCLING -> "CYCLING"
                    PredefinedExerciseType.ROLLER_SKATING -> "ROLLER SKATING"
                    PredefinedExerciseType.HIKING -> "HIKING"
                    PredefinedExerciseType.ROCK_CLIMBING -> "ROCK CLIMBING"
                    PredefinedExerciseType.PUSH_UPS -> "PUSH UPS"
                    PredefinedExerciseType.PULL_UPS -> "PULL UPS"
                    PredefinedExerciseType.SIT_UPS -> "SIT UPS"
                    PredefinedExerciseType.BURPEES -> "BURPEES"
                    PredefinedExerciseType.BENCH_PRESS -> "BENCH PRESS"
                    PredefinedExerciseType.LEG_PRESSES -> "LEG PRESSES"
                    PredefinedExerciseType.LEG_EXTENSIONS -> "LEG EXTENSIONS"
                    PredefinedExerciseType.LEG_CURLS -> "LEG CURLS"
                    PredefinedExerciseType.BACK_EXTENSIONS -> "BACK EXTENSIONS"
                    PredefinedExerciseType.LAT_PULLDOWNS -> "LAT PULLDOWNS"
                    PredefinedExerciseType.DEADLIFTS -> "DEADLIFTS"
                    PredefinedExerciseType.RACQUETBALL -> "RACQUETBALL"
                    PredefinedExerciseType.FLYING_DISC -> "FLYING DISC"
                    PredefinedExerciseType.KAYAKING -> "KAYAKING"
                    PredefinedExerciseType.SAILING -> "SAILING"
                    PredefinedExerciseType.SCUBA_DIVING -> "SCUBA DIVING"
                    PredefinedExerciseType.SNORKELLING -> "SNORKELLING"
                    PredefinedExerciseType.WINDSURFING -> "WINDSURFING"
                    PredefinedExerciseType.WATER_SKIING -> "WATER SKIING"
                    PredefinedExerciseType.ROWING -> "ROWING"
                    PredefinedExerciseType.STEP_MACHINE -> "STEP MACHINE"
                    PredefinedExerciseType.WEIGHT_MACHINE -> "WEIGHT MACHINE"
                    PredefinedExerciseType.EXERCISE_BIKE -> "EXERCISE BIKE"
                    PredefinedExerciseType.ROWING_MACHINE -> "ROWING MACHINE"
                    PredefinedExerciseType.TREADMILL -> "TREADMILL"
                    PredefinedExerciseType.ELLIPTICAL -> "ELLIPTICAL"
                    PredefinedExerciseType.STAIR_MACHINE -> "STAIR MACHINE"
                    PredefinedExerciseType.CROSS_COUNTRY_SKIING -> "CROSS COUNTRY SKIING"
                    PredefinedExerciseType.ICE_DANCING -> "ICE DANCING"
                    PredefinedExerciseType.ICE_SKATING -> "ICE SKATING"
                    PredefinedExerciseType.ICE_HOCKING -> "ICE HOCKING"
                    PredefinedExerciseType.SNOWBOARDING -> "SNOWBOARDING"
                    PredefinedExerciseType.TRIATHLON -> "TRIATHLON"
                    PredefinedExerciseType.DUATHLON -> "DUATHLON"
                    PredefinedExerciseType.AQUATHLON -> "AQUATHLON"
                    PredefinedExerciseType.CROSS_TRIATHLON -> "CROSS TRIATHLON"
                    PredefinedExerciseType.CROSS_DUATHLON -> "CROSS DUATHLON"
                    PredefinedExerciseType.AQUABIKE -> "AQUABIKE"
                    PredefinedExerciseType.SKIING -> "SKIING"
                    PredefinedExerciseType.SNOWSHOEING -> "SNOWSHOEING"
                    PredefinedExerciseType.LEG_RAISES -> "LEG RAISES"
                    PredefinedExerciseType.LUNGES -> "LUNGES"
                    PredefinedExerciseType.SQUATS -> "SQUATS"
                    PredefinedExerciseType.PLANK -> "PLANK"
                    PredefinedExerciseType.CRUNCH -> "CRUNCH"
                    PredefinedExerciseType.ARM_CURLS -> "ARM CURLS"
                    PredefinedExerciseType.ARM_EXTENSIONS -> "ARM EXTENSIONS"
                    PredefinedExerciseType.SHOULDER_PRESSES -> "SHOULDER PRESSES"
                    PredefinedExerciseType.FRONT_RAISES -> "FRONT RAISES"
                    PredefinedExerciseType.LATERAL_RAISES -> "LATERAL RAISES"
                    PredefinedExerciseType.MOUNTAIN_CLIMBERS -> "MOUNTAIN CLIMBERS"
                    PredefinedExerciseType.JUMPING_JACKS -> "JUMPING JACKS"
                    PredefinedExerciseType.SKATERS -> "SKATERS"
                    PredefinedExerciseType.HIGH_KNEES -> "HIGH KNEES"
                    PredefinedExerciseType.BREAK -> "BREAK"
                    PredefinedExerciseType.COOL_DOWN -> "COOL DOWN"
                    PredefinedExerciseType.WARM_UP -> "WARM UP"
                    PredefinedExerciseType.TRANSITION -> "TRANSITION"
                    PredefinedExerciseType.ALPINE_SKIING -> "ALPINE SKIING"
                    PredefinedExerciseType.CANOEING -> "CANOEING"
                    PredefinedExerciseType.KITESURFING -> "KITESURFING"
                    PredefinedExerciseType.AQUA_AEROBICS -> "AQUA AEROBICS"
                    PredefinedExerciseType.MOUNTAIN_BIKING -> "MOUNTAIN BIKING"
                    PredefinedExerciseType.ORIENTEERING -> "ORIENTEERING"
                    PredefinedExerciseType.RAFTING -> "RAFTING"
                    PredefinedExerciseType.SWIMMING -> "SWIMMING"
                    PredefinedExerciseType.YACHTING -> "YACHTING"
                    else -> "OTHER WORKOUT"
                }

                // Missing numeric fields become 0 or 0.0 instead of null, so later summaries
                // cannot tell a recorded zero from an absent value. Heart rates are rounded with
                // roundToInt, so a mean of 71.5 gives 72. The average altitude and the minimum
                // speed, cadence and power are always 0.0.
                ExerciseSessionStats(
                    type = activity,
                    interval = TimeRange(
                        session.startTime,
                        session.endTime
                    ),
                    activeCaloriesBurned = session.calories.toDouble(),
                    stepsCount = stepCount,
                    distanceMeters = session.distance?.toDouble() ?: 0.0,
                    altitudeGainMeters = session.altitudeGain?.toDouble() ?: 0.0,
                    altitudeLossMeters = session.altitudeLoss?.toDouble() ?: 0.0,
                    altitudeMinAvgMaxMeters = MinAvgMax(
                        minimum = session.minAltitude?.toDouble() ?: 0.0,
                        average = 0.0,
                        maximum = session.maxAltitude?.toDouble() ?: 0.0
                    ),
                    strokesCount = strokeCount,
                    poolLengthMeters = session.swimmingLog?.let {
                        // Pool length is stored in meters: "meter" is kept as is, and "yard" is
                        // multiplied by 0.9144, so 25 yards gives 22.86. Any other unit yields 0.0
                        // through the labelled return from let, and a session with no swimmingLog
                        // also yields 0.0, as does its swimming distance.
                        when (it.poolLengthUnit) {
                            "meter" -> it.poolLength.toDouble()
                            "yard" -> it.poolLength.toDouble().times(0.9144)
                            else -> return@let 0.0
                        }
                    } ?: 0.0,
                    swimmingDistanceMeters = session.swimmingLog?.totalDistance?.toDouble() ?: 0.0,
                    heartRateMinAvgMax = MinAvgMax(
                        minimum = session.minHeartRate?.roundToInt() ?: 0,
                        average = session.meanHeartRate?.roundToInt() ?: 0,
                        maximum = session.maxHeartRate?.roundToInt() ?: 0
                    ),
                    speedMinAvgMaxMetersPerSecond = MinAvgMax(
                        minimum = 0.0,
                        average = session.meanSpeed?.toDouble() ?: 0.0,
                        maximum = session.maxSpeed?.toDouble() ?: 0.0
                    ),
                    cadenceMinAvgMaxRpm = MinAvgMax(
                        minimum = 0.0,
                        average = session.meanCadence?.toDouble() ?: 0.0,
                        maximum = session.maxCadence?.toDouble() ?: 0.0
                    ),
                    powerMinAvgMaxWatts = MinAvgMax(
                        minimum = 0.0,
                        average = session.meanPower?.toDouble() ?: 0.0,
                        maximum = session.maxPower?.toDouble() ?: 0.0
                    ),
                    positionStart = initialPoint,
                    positionMiddle = midPoint,
                    positionEnd = finalPoint,
                    positionGranularData = fullList,
                )
            }
        }
    }

    /**
     * Sums every active-time bucket in the session's window as whole seconds, with null values
     * counting as 0. For example, buckets of 600 s and null give 600. The start, end, duration and
     * activity label come straight from the session.
     */
    internal suspend fun readDailySummary(exercise: ExerciseSessionStats): EventActivityData {
        val summary =
            storage.aggregateActiveTime(LocalTimeFilter.toLocalTimeFilter(exercise.interval))
                .sumOf { it.value?.seconds?.toInt() ?: 0 }

        // Apart from the active-time total, every remaining slot is a placeholder: zeros pass
        // through toNullableInt or toNullableDouble, and the list is always null.
        return EventActivityData(
            exercise.interval.start.toZonedDateTime(),
            exercise.interval.end.toZonedDateTime(),
            exercise.interval.duration(),
            exercise.type,
            summary.toNullableInt(),
            0.toNullableInt(),
            0.toNullableInt(),
            0.toNullableInt(),
            0.toNullableInt(),
            0.toNullableInt(),
            emptyList<Nothing>().ifEmpty { null },
            0.toNullableInt(),
            0.toNullableInt(),
            0.0.toNullableDouble(),
            0.0.toNullableDouble(),
            0.0.toNullableDouble()
        )
    }

    /**
     * BMR and total calories are aggregated over the session's window, while the active value is
     * the session's own calories field, so active is not derived from the other two.
     */
    internal suspend fun readEnergySummary(exercise: ExerciseSessionStats): CaloriesData {
        val filter = LocalTimeFilter.toLocalTimeFilter(exercise.interval)

        // Each aggregate is a list of buckets added into one figure, and a bucket with a null
        // value adds 0.0. An empty aggregate therefore sums to 0.0.
        val sumBMR =
            storage.aggregateBmr(filter)

        val sumTotal =
            storage.aggregateCaloriesBurned(filter).sumOf { it.value?.toDouble() ?: 0.0 }

        val active = exercise.activeCaloriesBurned

        return CaloriesData(
            0.0.toNullableDouble(),
            sumTotal.toNullableDouble(),
            active.toNullableDouble(),
            sumBMR.toNullableDouble(),
            0.0.toNullableDouble(),
            0.0.toNullableDouble(),
            0.0.toNullableDouble(),
        )
    }

    /**
     * Only floors climbed needs a query, summed over the session window with nulls as 0.0. Steps,
     * distance, altitude and swimming figures come from the session as built in
     * readExerciseSessions.
     */
    internal suspend fun readStepsSummary(exercise: ExerciseSessionStats): DistanceData {
        val floorsClimbed =
            storage.aggregateFloorsClimbed(LocalTimeFilter.toLocalTimeFilter(exercise.interval))
                .sumOf { it.value?.toDouble() ?: 0.0 }

        // The average here is the 0.0 set when the session was built; only the minimum and maximum
        // come from recorded altitude.
        val altitudeSummary = exercise.altitudeMinAvgMaxMeters

        return DistanceData(
            exercise.stepsCount.toNullableInt(),
            emptyList<Nothing>().ifEmpty { null },
            0.0.toNullableDouble(),
            exercise.distanceMeters.toNullableDouble(),
            emptyList<Nothing>().ifEmpty { null },
            floorsClimbed.toNullableDouble(),
            emptyList<Nothing>().ifEmpty { null },
            altitudeSummary.average.toNullableDouble(),
            altitudeSummary.minimum.toNullableDouble(),
            altitudeSummary.maximum.toNullableDouble(),
            exercise.altitudeLossMeters.toNullableDouble(),
            exercise.altitudeGainMeters.toNullableDouble(),
            0.0.toNullableDouble(),
            emptyList<Nothing>().ifEmpty { null },
            exercise.strokesCount.toNullableInt(),
            0.toNullableInt(),
            exercise.poolLengthMeters.toNullableDouble(),
            exercise.swimmingDistanceMeters.toNullableDouble(),
            emptyList<Nothing>().ifEmpty { null },
        )
    }

    /**
     * The minimum, average and maximum come from the session summary, while the sample list comes
     * from a fresh heart-rate read over the session window. The two can therefore disagree if the
     * samples differ from what the session recorded.
     */
    internal suspend fun readHeartRate(exercise: ExerciseSessionStats): HeartRateData {
        val restHeartRate = 0

        // With this list empty, the filter below keeps every sample. Any range added here drops
        // the samples whose dateTime falls within it according to isWithin.
        val invalidIntervals = emptyList<TimeRange>()

        val heartRateList = storage.readHeartRate(
            LocalTimeFilter.toLocalTimeFilter(exercise.interval)
        ).toHeartRateSamples().map { sample ->
            HeartRateMapper(sample)
        }.filterNot { granularData ->
            invalidIntervals.any { interval ->
                interval.isWithin(granularData.dateTime)
            }
        }

        // An empty sample list is sent as null rather than as an empty list, because of ifEmpty.
        return HeartRateData(
            exercise.heartRateMinAvgMax.maximum.toNullableInt(),
            exercise.heartRateMinAvgMax.minimum.toNullableInt(),
            exercise.heartRateMinAvgMax.average.toNullableInt(),
            restHeartRate.toNullableInt(),
            heartRateList.ifEmpty { null },
            0.0.toNullableDouble(),
            0.0.toNullableDouble(),
            emptyList<Nothing>().ifEmpty { null },
            emptyList<Nothing>().ifEmpty { null }
        )
    }

    /**
     * Builds the movement summary from the session's speed and cadence averages and maximums. The
     * other numbers are 0.0 placeholders, and each list slot is always null.
     */
    internal fun ExerciseSessionStats.toSpeedSummary(): MovementData {
        // "N/A" stands for an unknown direction and yields no velocity object
        val firstSpeed = 0.0.toNullableDouble()
        val firstDirection = "N/A".takeUnless { it == "N/A" }
        // Both conditions must hold to build a VelocityObject. Since the direction comes back null
        // from takeUnless, firstVelocity and secondVelocity are both null here.
        val firstVelocity = if (firstSpeed != null && firstDirection != null) {
            VelocityObject(firstSpeed, firstDirection)
        } else {
            null
        }

        val secondSpeed = 0.0.toNullableDouble()
        val secondDirection = "N/A".takeUnless { it == "N/A" }
        val secondVelocity = if (secondSpeed != null && secondDirection != null) {
            VelocityObject(secondSpeed, secondDirection)
        } else {
            null
        }

        return MovementData(
            0.0.toNullableDouble(),
            speedMinAvgMaxMetersPerSecond.average.toNullableDouble(),
            speedMinAvgMaxMetersPerSecond.maximum.toNullableDouble(),
            emptyList<Nothing>().ifEmpty { null },
            firstVelocity,
            secondVelocity,
            0.0.toNullableDouble(),
            0.0.toNullableDouble(),
            cadenceMinAvgMaxRpm.average.toNullableDouble(),
            cadenceMinAvgMaxRpm.maximum.toNullableDouble(),
            emptyList<Nothing>().ifEmpty { null },
            0.0.toNullableDouble(),
            0.0.toNullableDouble(),
            emptyList<Nothing>().ifEmpty { null },
            emptyList<Nothing>().ifEmpty { null },
        )
    }

    /**
     * Passes the session's mean and maximum power on unchanged. The power sample list is always
     * null.
     */
    internal fun ExerciseSessionStats.toPowerSummary(): PowerData {
        return PowerData(
            powerMinAvgMaxWatts.average.toNullableDouble(),
            powerMinAvgMaxWatts.maximum.toNullableDouble(),
            emptyList<Nothing>().ifEmpty { null },
        )
    }

    /**
     * The route points come from readExerciseSessions. A route with no points gives a null
     * granular list, and the last argument is null because takeUnless rejects "N/A".
     */
    internal fun ExerciseSessionStats.toPositionSummary(): PositionData {
        return PositionData(
            positionStart,
            positionMiddle,
            positionEnd,
            positionGranularData.ifEmpty { null },
            "N/A".takeUnless { it == "N/A" }
        )
    }

    /**
     * Reads oxygen saturation over the session window and reports its average along with the
     * readings.
     */
    internal suspend fun readOxygenSummary(exercise: ExerciseSessionStats): OxygenationData {
        val invalidIntervals = emptyList<TimeRange>()

        // mapNotNull drops each reading for which SaturationMapper returns null, so only
        // converted points reach the filter. With invalidIntervals empty, the filter then keeps
        // all of them.
        val oxygenationList =
            storage.readBloodOxygen(LocalTimeFilter.toLocalTimeFilter(exercise.interval)).mapNotNull {
                SaturationMapper(it)
            }.filterNot { point ->
                invalidIntervals.any { interval ->
                    interval.isWithin(point.dateTime)
                }
            }

        // The reported average is the average field of summarizeDoubles over the point
        // percentages.
        val average = oxygenationList.summarizeDoubles(SaturationPercentageSelector).average

        // The reading list becomes null when empty. The remaining number is a 0.0 placeholder and
        // the last list is always null.
        return OxygenationData(
            average.toNullableDouble(),
            oxygenationList.ifEmpty { null },
            0.0.toNullableDouble(),
            emptyList<Nothing>().ifEmpty { null },
        )
    }
}
