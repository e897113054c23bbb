/*
 * Builds one physical-activity summary for a time range from Samsung Health data, for the report
 * interface it implements. readPhysicalSummary refreshes authorization, then calls the movement,
 * oxygen, activity, calorie and heart readers one after another, each querying the same
 * HealthDataReader with filters built from the range. It combines their results, maps SDK and
 * network errors to domain exceptions, and always sends any failure to the remote logger. The
 * reader methods are public and hold no state, so each can also be called on its own.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.request.LocalDateFilter
import com.samsung.android.sdk.health.data.request.LocalTimeFilter
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Holds no mutable state, so concurrent calls share only the injected reader, authorization
 * repository and logger.
 */
internal class SamsungHealthSummaryRepository(
    private val storage: HealthDataReader,
    private val authorizationRepository: AuthorizationRepository,
    private val remoteLogger: RemoteLogger
    ) : PhysicalSummaryRepository {

    /**
     * Returns a Result rather than throwing, except for coroutine cancellation, so callers get
     * either a summary with some data or a failure that has already been logged.
     */
    override suspend fun readPhysicalSummary(range: TimeRange): Result<PhysicalSummary> {
        val result = try {
            // Runs before any read so the queries below use refreshed Samsung Health
            // authorization; if it throws, no read is attempted.
            authorizationRepository.refreshSamsungHealth()
            // The readers run in sequence, and the first one that throws aborts the whole summary,
            // so no partial summary is ever returned.
            val movementData = readMovementSummary(range)
            val oxygenationData = readOxygenSummary(range)
            val activityData = readActivityLevel(range)
            val caloriesData = readIntensitySummary(range)
            val heartRateData = readHeartSummary(range)
            val physicalSummary = PhysicalSummary(
                metadata = EventMetadata(
                    range.start.toZonedDateTime(),
                    true,
                ),
                activityData = activityData,
                caloriesData = caloriesData,
                distanceData = movementData,
                heartRateData = heartRateData,
                oxygenationData = oxygenationData,
                stressData = StressData(
                    stressAtRestDurationSeconds = 0.toNullableInt(),
                    stressDurationSeconds = 0.toNullableInt(),
                    lowStressDurationSeconds = 0.toNullableInt(),
                    mediumStressDurationSeconds = 0.toNullableInt(),
                    highStressDurationSeconds = 0.toNullableInt(),
                    stressAvgLevel = 0.toNullableInt(),
                    stressMaximumLevel = 0.toNullableInt(),
                    tssGranularData = null
                )
            )
            // An assembled summary without data becomes a failure, so an empty day is reported and
            // logged like an error instead of being sent as a success.
            if (physicalSummary.hasAnyData) {
                Result.success(physicalSummary)
            } else {
                ResultFactory.failure(
                    SHRecordsNotFoundException()
                )
            }
        } catch (e: UnknownHostException) {
            // A missing network host is turned into a timeout failure by toTimeoutException.
            Result.failure(
                e.toTimeoutException()
            )
        } catch (e: HealthDataException) {
            // Samsung Health availability error codes
            val exception = when (e.errorCode) {
                // Only the codes 3000 to 3003 get their own domain exceptions; any other code
                // keeps the original HealthDataException as the failure.
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            Result.failure(exception)
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation propagates to the caller instead of being wrapped
            // as a failed Result and logged.
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }
        // Logs every failure path, including the no-records case, using the range start as the
        // base day.
        result.exceptionOrNull()?.let { exception ->
            remoteLogger.logError(
                range.start.toLocalDate2(),
                EventType.PHYSICAL_SUMMARY,
                exception
            )
        }
        return result
    }

    /**
     * Steps, distance and floors are each aggregated over the same local-time filter, and the
     * buckets of each are summed.
     */
    suspend fun readMovementSummary(range: TimeRange): SummaryDistanceData {
        val localTimeFilter = LocalTimeFilter.toLocalTimeFilter(range)
        val stepsAggregate = storage.aggregateSteps(
            filter = localTimeFilter
        )
        val distanceAggregate = storage.aggregateDistance(
            filter = localTimeFilter
        )
        val floorsAggregate = storage.aggregateFloorsClimbed(
            filter = localTimeFilter
        )

        // A null bucket value counts as zero, e.g. buckets 1200, null and 300 give 1500 steps;
        // each Long is narrowed with toInt, which keeps only its low 32 bits.
        val steps = stepsAggregate.sumOf { aggregatedData ->
            aggregatedData.value?.toInt() ?: 0
        }

        // Float bucket values are widened to Double before summing, and null counts as 0.0.
        val traveledDistanceMeters = distanceAggregate.sumOf { aggregatedData ->
            aggregatedData.value?.toDouble() ?: 0.0
        }

        val floorsClimbed = floorsAggregate.sumOf { aggregatedData ->
            aggregatedData.value?.toDouble() ?: 0.0
        }

        return SummaryDistanceData(
            steps = steps.toNullableInt(),
            stepsGranularData = null,
            activeSteps = 0.toNullableInt(),
            activeStepsGranularData = null,
            walkedDistanceMeters = 0.0.toNullableDouble(),
            traveledDistanceMeters = traveledDistanceMeters.toNullableDouble(),
            traveledDistanceGranularData = null,
            floorsClimbed = floorsClimbed.toNullableDouble(),
            floorsClimbedGranularData = null,
            elevationAvgAltitudeMeters = 0.0.toNullableDouble(),
            elevationMinimumAltitudeMeters = 0.0.toNullableDouble(),
            elevationMaximumAltitudeMeters = 0.0.toNullableDouble(),
            elevationLossActualAltitudeMeters = 0.0.toNullableDouble(),
            elevationGainActualAltitudeMeters = 0.0.toNullableDouble(),
            elevationPlannedGainMeters = 0.0.toNullableDouble(),
            elevationGranularData = null,
            swimmingNumStrokes = 0.toNullableInt(),
            swimmingNumLaps = 0.toNullableInt(),
            swimmingPoolLengthMeters = 0.0.toNullableDouble(),
            swimmingTotalDistanceMeters = 0.0.toNullableDouble(),
            swimmingDistanceGranularData = null,
        )
    }

    /**
     * Oxygen samples are read as individual records, not aggregates, and then summarized.
     */
    suspend fun readOxygenSummary(range: TimeRange): OxygenationData {
        val localTimeFilter = LocalTimeFilter.toLocalTimeFilter(range)
        val bloodOxygen = storage.readBloodOxygen(localTimeFilter)
        val nonWearInterval = emptyList<TimeRange>()
        // mapNotNull drops records that SaturationMapper turns into null, so the average
        // and saturationGranularData include only the points it could extract.
        val oxygenGranularData = bloodOxygen.mapNotNull(SaturationMapper)
            .filterNot { nonWearInterval.any { interval -> interval.contains(it.dateTime) } }
        // The average comes from summarizeDoubles over the kept points, with
        // SaturationPercentageSelector choosing the value from each point.
        val saturationAvgPercentage = oxygenGranularData.summarizeDoubles(
            SaturationPercentageSelector
        ).average
        // An empty point list is sent as a null saturationGranularData rather than an empty list.
        return OxygenationData(
            saturationAvgPercentage = saturationAvgPercentage.toNullableDouble(),
            saturationGranularData = oxygenGranularData.ifEmpty { null },
            vo2MaxMlPerMinPerKg = 0.0.toNullableDouble(),
            vo2GranularData = null
        )
    }

    suspend fun readActivityLevel(range: TimeRange): ActivityData {
        val localTimeFilter = LocalTimeFilter.toLocalTimeFilter(range)
        val activeTimeAggregate = storage.aggregateActiveTime(
            filter = localTimeFilter
        )

        // Each Duration contributes only its whole seconds, e.g. 90.7 s counts as 90; null buckets
        // count as zero.
        val activeTimeInSeconds = activeTimeAggregate.sumOf { aggregatedData ->
            aggregatedData.value?.seconds?.toInt() ?: 0
        }

        return ActivityData(
            activeSeconds = activeTimeInSeconds.toNullableInt(),
            restSeconds = 0.toNullableInt(),
            lowIntensitySeconds = 0.toNullableInt(),
            moderateIntensitySeconds = 0.toNullableInt(),
            vigorousIntensitySeconds = 0.toNullableInt(),
            inactivitySeconds = 0.toNullableInt(),
            continuousInactivePeriods = 0.toNullableInt(),
            activityLevelGranularData = null
        )
    }

    /**
     * Three separate calorie aggregates are read with the same time filter, and each is summed on
     * its own, with null buckets counting as 0.0.
     */
    suspend fun readIntensitySummary(range: TimeRange): SummaryCaloriesData {
        val localTimeFilter = LocalTimeFilter.toLocalTimeFilter(range)
        val totalCaloriesAggregate = storage.aggregateTotalCalories(
            filter = localTimeFilter
        )
        val caloriesBurnedAggregate = storage.aggregateCaloriesBurned(
            filter = localTimeFilter
        )
        val activeCaloriesAggregate = storage.aggregateActiveCaloriesBurned(
            filter = localTimeFilter
        )

        val totalCalories = totalCaloriesAggregate.sumOf { aggregatedData ->
            aggregatedData.value?.toDouble() ?: 0.0
        }

        val caloriesBurned = caloriesBurnedAggregate.sumOf { aggregatedData ->
            aggregatedData.value?.toDouble() ?: 0.0
        }

        val activeCalories = activeCaloriesAggregate.sumOf { aggregatedData ->
            aggregatedData.value?.toDouble() ?: 0.0
        }

        return SummaryCaloriesData(
            caloriesNetIntakeKcal = totalCalories.toNullableDouble(),
            caloriesExpenditureKcal = caloriesBurned.toNullableDouble(),
            caloriesNetActiveKcal = activeCalories.toNullableDouble(),
            caloriesBasalMetabolicRateKcal = 0.0.toNullableDouble(),
        )
    }

    /**
     * Heart rate uses two filters: individual samples are read with the local-time filter, while
     * the max and min aggregates use a date-based filter built from the same range.
     */
    suspend fun readHeartSummary(range: TimeRange): HeartRateData {
        val localTimeFilter = LocalTimeFilter.toLocalTimeFilter(range)
        val localDateFilter = LocalDateFilter.toLocalDateFilter(range)
        val heartRate = storage.readHeartRate(localTimeFilter)
        // Unlike the oxygen path, map keeps one point for every sample from toHeartRateSamples,
        // with no null filtering.
        val granulars = heartRate.toHeartRateSamples()
        val nonWearInterval = emptyList<TimeRange>()
        val heartGranularData = granulars
            .map(HeartRateMapper)
            .filterNot { nonWearInterval.any { interval -> interval.contains(it.dateTime) } }
        // The average bpm is computed by summarizeInts over the kept points, with HrBpmExtractor
        // supplying each point's value.
        val bpm = heartGranularData.summarizeInts(
            HrBpmExtractor
        ).average
        val maxHeartRate = storage.aggregateMaxHeartRate(
            filter = localDateFilter
        )
        val minHeartRate = storage.aggregateMinHeartRate(
            filter = localDateFilter
        )
        // The max and min fields are the values of the two aggregate results.
        val maxBpm = maxHeartRate.extractHeartRate()
        val minBpm = minHeartRate.extractHeartRate()
        // As with oxygen, an empty sample list is sent as a null hrGranularDataBpm.
        return HeartRateData(
            hrMaxBpm = maxBpm.toNullableInt(),
            hrMinimumBpm = minBpm.toNullableInt(),
            hrAvgBpm = bpm.toNullableInt(),
            hrRestingBpm = 0.toNullableInt(),
            hrGranularDataBpm = heartGranularData.ifEmpty { null },
            hrvAvgRmssd = 0.0.toNullableDouble(),
            hrvAvgSdnn = 0.0.toNullableDouble(),
            hrvSdnnGranularData = null,
            hrvRmssdGranularData = null,
        )
    }
}
