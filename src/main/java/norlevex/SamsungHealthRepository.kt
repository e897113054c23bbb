/*
 * Builds one body summary for a time range from Samsung Health records and reports failures as a
 * Result instead of throwing. fetchSummary refreshes authorization first, then reads exercise
 * sessions and turns them into time ranges. Those ranges are passed to the heart-rate and oxygen
 * readers so that samples taken during exercise are dropped. Each fetch method reads one data type
 * from storage with a filter built from the same range and folds the points into one section.
 * Sections with no source come from the missing* builders, and any failure is logged remotely
 * before the Result is returned.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.request.DataType
import com.samsung.android.sdk.health.data.request.LocalDateFilter
import com.samsung.android.sdk.health.data.request.LocalTimeFilter

import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.complex.BloodPressureObject
import io.prirotec.sdk.samsung.domain.model.granular.HrvRmssdGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvSdnnGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HydrationLevelGranularData
import io.prirotec.sdk.samsung.domain.model.granular.MenstruationFlowGranularData
import io.prirotec.sdk.samsung.domain.model.granular.MoodGranularData
import io.prirotec.sdk.samsung.domain.model.granular.TemperatureGranularData
import io.prirotec.sdk.samsung.domain.model.granular.Vo2GranularData

import java.net.UnknownHostException
import java.util.concurrent.CancellationException

// Reads Samsung Health data from storage and builds the body summary.
class SamsungHealthRepository(
    val storage: HealthDataReader,
    val authorizationRepository: AuthorizationRepository,
    val remoteLogger: RemoteLogger,
) {

    /**
     * Returns success only if at least one section holds a value; otherwise returns
     * SHRecordsNotFoundException. Failures are also sent to remoteLogger.
     */
    suspend fun fetchSummary(range: TimeRange): Result<BodySummary> {
        val result: Result<BodySummary> = try {
            // Authorization is refreshed before any storage read, so a failure here stops the work
            // before any data is read.
            authorizationRepository.refreshSamsungHealth()

            val exercisePoints = storage.readExercise(LocalTimeFilter.toLocalTimeFilter(range))
            // A point with no sessions adds nothing. Each session becomes a TimeRange, and
            // fetchHeartRate and fetchOxygenSaturation use these ranges to drop samples taken
            // during exercise.
            val sessions = exercisePoints
                .flatMap { point -> point.getValue(DataType.ExerciseType.SESSIONS) ?: emptyList() }
                .map { session -> TimeRange(session.startTime, session.endTime) }

            // The sections are fetched one after another. Any exception stops the whole summary
            // and falls into the catch blocks below.
            val bodyComposition = fetchBodyComposition(range)
            val bloodGlucose = fetchBloodGlucose(range)
            val bloodPressure = fetchBloodPressure(range)
            val hydration = fetchHydration(range)
            val heartRate = fetchHeartRate(range, sessions)
            val nutrition = fetchNutrition(range)
            val oxygen = fetchOxygenSaturation(range, sessions)

            // The metadata is dated at the start of the requested range.
            val metadata = EventMetadata(range.start.toZonedDateTime(), false)
            val mental = missingMentalData()
            val temperature = missingTemperatureData()
            val menstruation = missingMenstruationData()

            val summary = BodySummary(
                metadata,
                bodyComposition,
                bloodGlucose,
                bloodPressure,
                hydration,
                heartRate,
                mental,
                nutrition,
                oxygen,
                temperature,
                menstruation,
            )
            // hasAnyValue decides whether the summary counts as found. Placeholder sections alone
            // lead to the not-found failure.
            if (summary.hasAnyValue) {
                Result.success(summary)
            } else {
                Result.failure(SHRecordsNotFoundException())
            }
        } catch (error: UnknownHostException) {
            // A failed host lookup is reported as a timeout, not as the raw network error.
            Result.failure(SHTimeoutException())
        } catch (error: HealthDataException) {
            // Samsung Health error codes mapped to the SDK's own exceptions
            val errorCode: Int? = error.errorCode
            // Only the four listed codes are replaced with SDK exceptions. A null code or any
            // other code keeps the original HealthDataException.
            val mapped: Throwable = when (errorCode) {
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> error
            }
            Result.failure(mapped)
        } catch (error: Exception) {
            // Cancellation is rethrown so that coroutine cancellation still propagates. It is not
            // logged and not wrapped as a failed Result.
            if (error is CancellationException) throw error
            Result.failure(error)
        }

        // Every failure, whether mapped, not-found or generic, is logged under the range's start
        // date as a BODY_SUMMARY event.
        result.exceptionOrNull()?.let { error ->
            remoteLogger.log(range.start.toLocalDate(), EventType.BODY_SUMMARY, error)
        }
        return result
    }

    // Sections without a Samsung Health source are filled with empty values.
    private fun missingMentalData(): MoodData {
        val moods = emptyList<MoodGranularData>()

        return MoodData(
            0.0.toNullableDouble(),
            0.0.toNullableDouble(),
            0.0.toNullableDouble(),
            moods.ifEmpty { null },
            0.0.toNullableDouble(),
        )
    }

    private fun missingTemperatureData(): TemperatureData {
        val temperatures = emptyList<TemperatureGranularData>().ifEmpty { null }

        return TemperatureData(temperatures)
    }

    private fun missingMenstruationData(): MenstruationData {
        // currentPhase is always "N/A", so the phase passed below is always null.
        val currentPhase = "N/A"
        val flow = emptyList<MenstruationFlowGranularData>()

        return MenstruationData(
            cycleDay = 0.toNullableInt(),
            cycleLengthDays = 0.toNullableInt(),
            predictedCycleLengthDays = 0.toNullableInt(),
            currentPhase = if (currentPhase == "N/A") null else currentPhase,
            lengthOfCurrentPhaseDays = 0.toNullableInt(),
            daysUntilNextPhase = 0.toNullableInt(),
            menstruationFlowGranularData = flow.ifEmpty { null },
        )
    }

    suspend fun fetchBodyComposition(range: TimeRange): BodyCompositionData {
        val points = storage.readBodyComposition(LocalTimeFilter.toLocalTimeFilter(range))
        // Weight and height are each reduced to one value across all points in the range, and the
        // BMI is derived from those two results.
        val weightAvg = points.map { it.getValue(DataType.BodyCompositionType.WEIGHT)?.toDouble() }
            .toCollection(ArrayList()).averageOfNonNull()
        val heightAvg = points.map { it.getValue(DataType.BodyCompositionType.HEIGHT)?.toDouble() }
            .toCollection(ArrayList()).averageOfNonNull()
        val bmi = BmiCalculator.calculateBmi(weightAvg, heightAvg)

        // Only weight, height and BMI come from data. The six leading fields are zero
        // placeholders.
        return BodyCompositionData(
            0.0.toNullableDouble(),
            0.0.toNullableDouble(),
            0.0.toNullableDouble(),
            0.0.toNullableDouble(),
            0.0.toNullableDouble(),
            0.0.toNullableDouble(),
            weightAvg.toNullableDouble(),
            heightAvg.toNullableDouble(),
            bmi.toNullableDouble(),
        )
    }

    suspend fun fetchBloodGlucose(range: TimeRange): BloodGlucoseData {
        val points = storage.readBloodGlucose(LocalTimeFilter.toLocalTimeFilter(range))
        val excludes = emptyList<TimeRange>()
        // Points that cannot be turned into a metric are skipped by mapNotNull. The excludes list
        // is empty here, so the filter keeps every metric.
        val glucose = points.mapNotNull { BloodGlucosePointMapper(it) }
            .filter { metric -> excludes.none { it.contains(metric.dateTime) } }
        val average = glucose.summarizeDoubles(BloodGlucoseSelector.instance).average

        return BloodGlucoseData(
            average.toNullableDouble(),
            glucose.ifEmpty { null },
        )
    }

    suspend fun fetchBloodPressure(range: TimeRange): BloodPressureData {
        val points = storage.readBloodPressure(LocalTimeFilter.toLocalTimeFilter(range))
        val excludes = emptyList<TimeRange>()
        val readings = points.mapNotNull { BloodPressurePointMapper(it) }
            .filter { metric -> excludes.none { it.contains(metric.dateTime) } }
        val average = averageBloodPressure(readings)
        // The averaged pair is split into systolic (first) and diastolic (second). Either value
        // may come back null from toNullableDouble.
        val systolic = average.first.toDouble().toNullableDouble()
        val diastolic = average.second.toDouble().toNullableDouble()
        // The summary object is built only when both values are present. The third argument is
        // always null.
        val pressureObject = if (systolic != null && diastolic != null) {
            BloodPressureObject(systolic, diastolic, null)
        } else {
            null
        }

        return BloodPressureData(
            pressureObject,
            readings.ifEmpty { null },
        )
    }

    suspend fun fetchHydration(range: TimeRange): HydrationData {
        val points = storage.readWaterIntake(LocalTimeFilter.toLocalTimeFilter(range))
        val excludes = emptyList<TimeRange>()
        val intake = points.mapNotNull { HydrationPointMapper(it) }
            .filter { metric -> excludes.none { it.contains(metric.dateTime) } }
        // Total intake is a plain sum in mL, for example 250 and 500 give 750. With no intake
        // the total is 0.0.
        val totalMl = intake.sumOf { it.hydrationAmountMl }
        val levels = emptyList<HydrationLevelGranularData>()

        return HydrationData(
            totalMl.toNullableDouble(),
            intake.ifEmpty { null },
            levels.ifEmpty { null },
        )
    }

    suspend fun fetchHeartRate(
        range: TimeRange,
        excludes: List<TimeRange>,
    ): HeartRateData {

        val timeFilter = LocalTimeFilter.toLocalTimeFilter(range)
        // The samples use the exact time filter. The max and min aggregates use a filter over the
        // days of the range, so they can cover more than the range and ignore the exercise
        // exclusions.
        val dateFilter = LocalDateFilter.toLocalDateFilter(range)
        val points = storage.readHeartRate(timeFilter)
        // Samples that fall inside any exercise session in excludes are removed before the average
        // is taken.
        val samples = points.toHeartRateSamples().map(HeartRateMapper)
            .filter { metric -> excludes.none { it.contains(metric.dateTime) } }
        // The average comes from summarizeInts.
        val average = samples.summarizeInts(HrBpmExtractor).average
        val max = storage.aggregateMaxHeartRate(dateFilter).extractHeartRate()
        val min = storage.aggregateMinHeartRate(dateFilter).extractHeartRate()

        return HeartRateData(
            max.toNullableInt(),
            min.toNullableInt(),
            average.toNullableInt(),
            0.toNullableInt(),
            samples.ifEmpty { null },
            0.0.toNullableDouble(),
            0.0.toNullableDouble(),
            emptyList<HrvSdnnGranularData>().ifEmpty { null },
            emptyList<HrvRmssdGranularData>().ifEmpty { null },
        )
    }

    suspend fun fetchNutrition(range: TimeRange): BloodMetricsData {

        val points = storage.readNutrition(LocalTimeFilter.toLocalTimeFilter(range))
        var carbohydrateTotal = 0.0
        var calories = 0.0
        var protein = 0.0
        var sugar = 0.0
        var totalFat = 0.0
        var transFat = 0.0
        var cholesterol = 0.0
        var sodium = 0.0
        var dietaryFiberTotal = 0.0
        // Each nutrient missing from a point adds 0. The Float values widen to Double, so two
        // points with 300 and no calories give 300.0. With no points every total stays 0.0.
        points.map { point ->
            carbohydrateTotal += point.getValue(DataType.NutritionType.CARBOHYDRATE) ?: 0.0f
            calories += point.getValue(DataType.NutritionType.CALORIES) ?: 0.0f
            protein += point.getValue(DataType.NutritionType.PROTEIN) ?: 0.0f
            sugar += point.getValue(DataType.NutritionType.SUGAR) ?: 0.0f
            totalFat += point.getValue(DataType.NutritionType.TOTAL_FAT) ?: 0.0f
            transFat += point.getValue(DataType.NutritionType.TRANS_FAT) ?: 0.0f
            cholesterol += point.getValue(DataType.NutritionType.CHOLESTEROL) ?: 0.0f
            dietaryFiberTotal += point.getValue(DataType.NutritionType.DIETARY_FIBER) ?: 0.0f
            sodium += point.getValue(DataType.NutritionType.SODIUM) ?: 0.0f
        }
        // The first and ninth fields are zero placeholders. The other fields receive the totals in
        // the order the constructor expects.
        return BloodMetricsData(
            0.0.toNullableDouble(),
            calories.toNullableDouble(),
            protein.toNullableDouble(),
            sugar.toNullableDouble(),
            totalFat.toNullableDouble(),
            transFat.toNullableDouble(),
            carbohydrateTotal.toNullableDouble(),
            dietaryFiberTotal.toNullableDouble(),
            0.0.toNullableDouble(),
            sodium.toNullableDouble(),
            cholesterol.toNullableDouble()
        )


    }

    suspend fun fetchOxygenSaturation(
        range: TimeRange,
        excludes: List<TimeRange>,
    ): OxygenationData {

        val points = storage.readBloodOxygen(LocalTimeFilter.toLocalTimeFilter(range))
        // Readings that cannot be turned into a metric are dropped, and so are readings inside
        // exercise sessions, before the average is taken.
        val samples = points.mapNotNull { SaturationMapper(it) }
            .filter { metric -> excludes.none { it.contains(metric.dateTime) } }
        val saturationAverage = samples.summarizeDoubles(SaturationPercentageSelector).average
        val vo2Samples = emptyList<Vo2GranularData>()

        // Only the saturation average and samples come from data. The VO2 value and its sample
        // list are empty placeholders.
        return OxygenationData(
            saturationAverage.toNullableDouble(),
            samples.ifEmpty { null },
            0.0.toNullableDouble(),
            vo2Samples.ifEmpty { null },
        )
    }

}

typealias BodySummaryRepository = SamsungHealthRepository
