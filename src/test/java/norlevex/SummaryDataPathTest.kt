/*
 * Writes health records into the store through DataPathFixture, reads them back with the sleep,
 * physical and body summary repositories from DataPathFixture.components(), and checks the figures
 * at three stages. The stages are the summary object, the server model built from it, and the
 * public model from the mapper. Each test assembles its summary by hand from the repository's read
 * methods, so the order is insert, read, assemble, then map. Readings placed just outside a sleep
 * session or inside an exercise range show which reads filter by time and which leave out
 * exercise.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.entries.ExerciseSession
import com.samsung.android.sdk.health.data.data.entries.SleepSession
import com.samsung.android.sdk.health.data.data.entries.SleepSession.SleepStage
import com.samsung.android.sdk.health.data.request.DataType
import com.samsung.android.sdk.health.data.request.DataType.ExerciseType.PredefinedExerciseType
import com.samsung.android.sdk.health.data.request.DataType.SleepType.StageType
import com.samsung.android.sdk.health.data.request.DataTypes
import com.samsung.android.sdk.health.data.request.LocalTimeFilter
import kotlinx.coroutines.runBlocking
import norlevex.DataPathFixture.at
import norlevex.DataPathFixture.day
import norlevex.DataPathFixture.heartRate
import norlevex.DataPathFixture.insert
import norlevex.DataPathFixture.point
import norlevex.DataPathFixture.wholeDay
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** The summaries' reads behind the licence check, on stand-in data, through the server and public mappers. */
@RunWith(RobolectricTestRunner::class)
class SummaryDataPathTest {

    @Test
    fun sleepSummaryTotalsStagesAndTakesHeartRateAndOxygenOfTheSessionOnly() = runBlocking {
        val repo = DataPathFixture.components().sleepSummaryRepo.awaitValue()
        val night = day.minusDays(1)
        val stages = listOf(
            SleepStage(at(23, date = night), at(1), StageType.LIGHT),
            SleepStage(at(1), at(2), StageType.DEEP),
            SleepStage(at(2), at(3), StageType.REM),
            SleepStage(at(3), at(3, 30), StageType.AWAKE),
            SleepStage(at(3, 30), at(7), StageType.LIGHT),
        )
        // The session runs from 23:00 the night before to 07:00, which is 28800 seconds in bed.
        insert(DataTypes.SLEEP, point(at(23, date = night), at(7)) {
            setValue(DataType.SleepType.SESSIONS, listOf(SleepSession(at(23, date = night), at(7), stages)))
            setValue(DataType.SleepType.SLEEP_SCORE, 85)
        })
        // The 08:00 reading of 120 comes after the session ends, so it must not reach the sleep
        // heart-rate figures.
        insert(DataTypes.HEART_RATE, heartRate(at(1), 60, 50, 70), heartRate(at(8), 120))
        // Both oxygen readings fall inside the session: 95 and 97 give a minimum of 95, a maximum
        // of 97 and an average of 96.
        insert(DataTypes.BLOOD_OXYGEN, point(at(2)) { setValue(DataType.BloodOxygenType.OXYGEN_SATURATION, 95f) },
            point(at(4)) { setValue(DataType.BloodOxygenType.OXYGEN_SATURATION, 97f) })

        // A noon-to-noon window around the night is expected to hold exactly one session, and
        // single() fails otherwise.
        val session = repo.readSleepSessions(LocalTimeFilter.toLocalTimeFilter(TimeRange(at(12, date = night), at(12)))).single()
        val summary = with(repo) {
            // The metadata time is the session's end, and each section comes from its own
            // repository call on that session.
            SleepSummaryDto(EventMetadata(session.interval.end.toZonedDateTime(), false), session.toSleepRecord(),
                session.toSessionStats(), repo.getHeartRateSummary(session), TemperatureData(null), repo.getVitalsSummary(session))
        }

        with(summary) {
            // sleepDate is the day the session ends, not the night it starts.
            assertEquals(day, durationData.sleepDate)
            // The stage totals work out as follows. Light is 7200 + 12600 = 19800, REM and deep
            // are 3600 each, and awake is 1800. Asleep is the 28800 seconds in bed minus the 1800
            // seconds awake, giving 27000.
            assertEquals(listOf(27000, 28800, 19800, 3600, 3600, 1800), with(durationData) {
                listOf(sleepDurationSeconds, timeInBedSeconds, lightSleepDurationSeconds, remSleepDurationSeconds,
                    deepSleepDurationSeconds, timeAwakeDuringSleepSeconds)
            })
            assertEquals(85, scoresData.sleepEfficiency1To100Score)
            // The three values from the 01:00 reading give maximum 70, minimum 50 and average 60,
            // and they are also the three granular points counted next.
            assertEquals(listOf(70, 50, 60), listOf(heartRateData.hrMaximumBpm, heartRateData.hrMinimumBpm, heartRateData.hrAvgBpm))
            assertEquals(3, heartRateData.hrGranularData!!.size)
            assertEquals(listOf(96.0, 95.0, 97.0), with(breathingData) {
                listOf(saturationAvgPercentage, saturationMinimumPercentage, saturationMaximumPercentage)
            })
        }
        // The server model carries the sleep date as a string and keeps the stage durations in
        // seconds.
        val server = summary.toSleepSummarySvModel("user-1")
        assertEquals("2026-03-10", server.sleepDate)
        assertEquals(listOf(27000, 19800, 3600, 3600, 1800), with(server) {
            listOf(sleepDurationSeconds, lightSleepDuration, remDuration, deepSleepDuration, timeAwakeDuringSleep)
        })
        assertEquals(listOf(70, 50, 60, 85), listOf(server.maxHr, server.minimumHr, server.avgHr, server.sleepEfficiency))
        assertEquals(listOf(96.0, 95.0, 97.0), listOf(server.saturationAvg, server.saturationMin, server.saturationMax))
        // The public mapper keeps the same day, durations, heart-rate bounds and average
        // saturation.
        val public = SleepSummaryMapper.toSHSleepSummary(summary)
        assertEquals(day, public.calendarDate)
        assertEquals(listOf(27000, 3600, 70, 50), listOf(public.sleepDuration, public.durationDeepSleep, public.maxHR, public.minHR))
        assertEquals(96.0, public.spo2AvgValue)
    }

    @Test
    fun physicalSummarySumsTheDayAndTakesHeartRateStatistics() = runBlocking {
        val repo = DataPathFixture.components().physicalSummaryRepo.awaitValue()
        // The steps counts add up over the day: 3000 + 2000 = 5000.
        insert(DataTypes.STEPS, point(at(9)) { setValue(DataType.StepsType.COUNT, 3000L) },
            point(at(15)) { setValue(DataType.StepsType.COUNT, 2000L) })
        insert(DataTypes.ACTIVITY_SUMMARY, point(at(10)) {
            setValue(DataType.ActivitySummaryType.DISTANCE, 4000f)
            // 45 minutes of active time is reported as 2700 active seconds.
            setValue(DataType.ActivitySummaryType.ACTIVE_TIME, Duration.ofMinutes(45))
            setValue(DataType.ActivitySummaryType.CALORIES_BURNED, 2100f)
            setValue(DataType.ActivitySummaryType.ACTIVE_CALORIES_BURNED, 400f)
        })
        insert(DataTypes.FLOORS_CLIMBED, point(at(11)) { setValue(DataType.FloorsClimbedType.FLOORS, 12f) })
        insert(DataTypes.NUTRITION, point(at(13)) { setValue(DataType.NutritionType.CALORIES, 1800f) })
        // The readings 60, 80 and 100 give a maximum of 100, a minimum of 60 and an average of 80.
        insert(DataTypes.HEART_RATE, heartRate(at(8), 60, 80, 100))
        insert(DataTypes.BLOOD_OXYGEN, point(at(8)) { setValue(DataType.BloodOxygenType.OXYGEN_SATURATION, 98f) })

        val summary = PhysicalSummary(
            EventMetadata(wholeDay.start.toZonedDateTime(), true), repo.readActivityLevel(wholeDay),
            repo.readIntensitySummary(wholeDay), repo.readMovementSummary(wholeDay), repo.readHeartSummary(wholeDay),
            repo.readOxygenSummary(wholeDay), StressData(null, null, null, null, null, null, null, null),
        )

        assertEquals(5000, summary.distanceData.steps)
        assertEquals(listOf(4000.0, 12.0), listOf(summary.distanceData.traveledDistanceMeters, summary.distanceData.floorsClimbed))
        assertEquals(2700, summary.activityData.activeSeconds)
        with(summary.caloriesData) {
            // Net intake comes from nutrition calories, expenditure from calories burned and net
            // active calories from active calories burned.
            assertEquals(listOf(1800.0, 2100.0, 400.0), listOf(caloriesNetIntakeKcal, caloriesExpenditureKcal, caloriesNetActiveKcal))
        }
        with(summary.heartRateData) { assertEquals(listOf(100, 60, 80), listOf(hrMaxBpm, hrMinimumBpm, hrAvgBpm)) }
        assertEquals(98.0, summary.oxygenationData.saturationAvgPercentage)
        val server = PhysicalSummaryMapper.toPhysicalSummarySvModel(summary, "user-1")
        assertEquals(listOf(5000, 2700, 100, 60, 80), listOf(server.steps, server.activeSeconds, server.hrMaxBpm, server.hrMinimumBpm, server.hrAvgBpm))
        assertEquals(listOf(4000.0, 2100.0, 98.0), listOf(server.traveledDistanceMeters, server.caloriesExpenditure, server.saturationAvgPercentage))
        val public = SummaryMapper.toPhysicalSummary(summary)
        assertEquals(listOf(5000, 100, 60, 80), listOf(public.steps, public.maxBpm, public.minimumBpm, public.avgBpm))
        assertEquals(2100.0, public.caloriesExpenditure)
    }

    @Test
    fun bodySummaryAveragesEachSectionAndLeavesExerciseOutOfHeartRateAndOxygen() = runBlocking {
        val repo = DataPathFixture.components().bodySummaryRepo.awaitValue()
        // Weights of 70 and 72 average to 71. Height is taken from the one point that has it.
        insert(DataTypes.BODY_COMPOSITION, point(at(7)) {
            setValue(DataType.BodyCompositionType.WEIGHT, 70f); setValue(DataType.BodyCompositionType.HEIGHT, 175f)
        }, point(at(20)) { setValue(DataType.BodyCompositionType.WEIGHT, 72f) })
        // 5.5 is reported as 99 mg/dL, which is a factor of 18.
        insert(DataTypes.BLOOD_GLUCOSE, point(at(8)) { setValue(DataType.BloodGlucoseType.GLUCOSE_LEVEL, 5.5f) })
        insert(DataTypes.BLOOD_PRESSURE, point(at(8)) {
            setValue(DataType.BloodPressureType.SYSTOLIC, 120f); setValue(DataType.BloodPressureType.DIASTOLIC, 80f)
        }, point(at(9)) {
            setValue(DataType.BloodPressureType.SYSTOLIC, 130f); setValue(DataType.BloodPressureType.DIASTOLIC, 90f)
        })
        insert(DataTypes.WATER_INTAKE, point(at(9)) { setValue(DataType.WaterIntakeType.AMOUNT, 250f) },
            point(at(12)) { setValue(DataType.WaterIntakeType.AMOUNT, 500f) })
        insert(DataTypes.NUTRITION, point(at(12)) {
            setValue(DataType.NutritionType.CALORIES, 600f); setValue(DataType.NutritionType.PROTEIN, 30f)
            setValue(DataType.NutritionType.CARBOHYDRATE, 80f); setValue(DataType.NutritionType.SODIUM, 500f)
        })
        insert(DataTypes.EXERCISE, point(at(18), at(19)) {
            setValue(DataType.ExerciseType.SESSIONS, listOf(ExerciseSession(at(18), at(19), PredefinedExerciseType.RUNNING, 300f)))
        })
        // The 150 reading at 18:30 falls inside the exercise range passed to fetchHeartRate below.
        insert(DataTypes.HEART_RATE, heartRate(at(7), 60, 70), heartRate(at(18, 30), 150))
        // The 90 saturation at 18:30 lies inside the exercise range and is left out, so only the
        // 97 reading counts.
        insert(DataTypes.BLOOD_OXYGEN, point(at(7)) { setValue(DataType.BloodOxygenType.OXYGEN_SATURATION, 97f) },
            point(at(18, 30)) { setValue(DataType.BloodOxygenType.OXYGEN_SATURATION, 90f) })
        // The exercise ranges are given to the heart-rate and oxygen reads, not found by them.
        val exercise = listOf(TimeRange(at(18), at(19)))

        val summary = BodySummary(
            EventMetadata(wholeDay.start.toZonedDateTime(), false), repo.fetchBodyComposition(wholeDay),
            repo.fetchBloodGlucose(wholeDay), repo.fetchBloodPressure(wholeDay), repo.fetchHydration(wholeDay),
            repo.fetchHeartRate(wholeDay, exercise), MoodData(null, null, null, null, null), repo.fetchNutrition(wholeDay),
            repo.fetchOxygenSaturation(wholeDay, exercise), TemperatureData(null),
            MenstruationData(cycleDay = null, cycleLengthDays = null, predictedCycleLengthDays = null, currentPhase = null,
                lengthOfCurrentPhaseDays = null, daysUntilNextPhase = null, menstruationFlowGranularData = null),
        )

        // BMI is 71 / 1.75² ≈ 23.18, which is reported to one decimal as 23.2.
        with(summary.bodyComposition) { assertEquals(listOf(71.0, 175.0, 23.2), listOf(weightKg, heightCm, bmi)) }
        assertEquals(99.0, summary.bloodGlucose.bloodGlucoseDayAvgMgPerDl)
        assertEquals(listOf(125.0, 85.0), summary.bloodPressure.bloodPressureAvg!!.run { listOf(systolicMmHg, diastolicMmHg) })
        assertEquals(750.0, summary.hydration.waterTotalConsumptionMl)
        // The average of 65 and the two granular points come from the 07:00 readings of 60 and 70
        // only.
        assertEquals(listOf(65, 2), listOf(summary.heartRate.hrAvgBpm, summary.heartRate.hrGranularDataBpm!!.size))
        with(summary.nutrition) { assertEquals(listOf(600.0, 30.0, 80.0, 500.0), listOf(caloriesIntake, proteinIntakeG, carbohydratesIntakeG, sodiumIntakeMg)) }
        assertEquals(97.0, summary.oxygenation.saturationAvgPercentage)
        val server = summary.toBodySummarySvModel("user-1")
        assertEquals(listOf(71.0, 23.2, 99.0, 750.0), listOf(server.weightKg, server.bmi, server.bloodGlucoseDayAvgMgPerDl, server.waterTotalConsumptionMl))
        // The server model holds the day's blood-pressure average as a list with one
        // systolic/diastolic pair.
        assertEquals(listOf(125.0, 85.0), server.bloodPressureAvg!!.single()!!.run { listOf(systolicBp, diastolicBp) })
        // The maximum of 150 still includes the reading inside the exercise, while the minimum of
        // 60 and the average of 65 do not.
        assertEquals(listOf(150, 60, 65), listOf(server.hrMaximumBpm, server.hrMinimumBpm, server.hrAvgBpm))
        assertEquals(listOf(600.0, 30.0, 80.0, 500.0, 97.0), with(server) { listOf(caloriesIntake, proteinIntake, carbohydratesIntake, sodiumIntake, saturationAvg) })
        val public = BodySummaryMapper.toBodySummary(summary)
        assertEquals(listOf(71.0, 23.2, 750.0), listOf(public.weightKg, public.bmi, public.waterTotalConsumptionMl))
        assertEquals(listOf(150, 60, 65), listOf(public.hrMaxBpm, public.hrMinimumBpm, public.hrAvgBpm))
        // A delta of 0.0 requires the public mapper's systolic average to be exactly 125.
        assertEquals(125.0, public.bloodPressureDayAvg!!.systolicMmHg, 0.0)
    }
}
