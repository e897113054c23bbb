/*
 * Runs each event repository's reads on points put into the Samsung Health store on one fixed
 * local day. It then turns the results into the server models and, for some types, the public
 * models, through the event mappers. Every test starts from DataPathFixture.components(), which
 * gives a fresh app with read permission for all types; the licence refused in initRook does not
 * stop these direct repository calls. The 10:00 to 11:00 run built by insertRun is the window that
 * splits readings: those inside it feed the physical figures and those outside feed the body ones.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.entries.ExerciseLocation
import com.samsung.android.sdk.health.data.data.entries.ExerciseSession
import com.samsung.android.sdk.health.data.request.DataType
import com.samsung.android.sdk.health.data.request.DataType.ExerciseType.CountType
import com.samsung.android.sdk.health.data.request.DataType.ExerciseType.PredefinedExerciseType
import com.samsung.android.sdk.health.data.request.DataTypes
import kotlinx.coroutines.runBlocking
import norlevex.DataPathFixture.at
import norlevex.DataPathFixture.heartRate
import norlevex.DataPathFixture.insert
import norlevex.DataPathFixture.point
import norlevex.DataPathFixture.wholeDay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** The events' reads behind the licence check, on stand-in data, through the server (and public) mappers. */
@RunWith(RobolectricTestRunner::class)
class EventDataPathTest {
    /**
     * The 10:00 hour, ending at 10:59:59 so it stays inside that hour.
     */
    private val hour = TimeRange(at(10), at(10, 59, 59))

    /**
     * One exercise point holding a single running session from 10:00 to 11:00 with fixed figures;
     * tests that need no positions pass no route.
     */
    private suspend fun insertRun(vararg route: ExerciseLocation) = insert(DataTypes.EXERCISE, point(at(10), at(11)) {
        setValue(DataType.ExerciseType.SESSIONS, listOf(ExerciseSession(
            at(10), at(11), PredefinedExerciseType.RUNNING, 500f, count = 6000, countType = CountType.STRIDE,
            distance = 8000f, minAltitude = 100f, maxAltitude = 120f, meanSpeed = 2.5f, maxSpeed = 4f, meanPower = 200f,
            minHeartRate = 100f, meanHeartRate = 140.4f, maxHeartRate = 170f, route = route.toList(),
        )))
    })

    /**
     * One blood oxygen point at a single instant.
     */
    private fun saturation(at: java.time.Instant, percent: Float) =
        point(at) { setValue(DataType.BloodOxygenType.OXYGEN_SATURATION, percent) }

    @Test
    fun physicalEventJoinsTheSessionWithTheReadsOfItsWindow() = runBlocking {
        val repo = DataPathFixture.components().physicalEventRepo.awaitValue()
        insertRun(ExerciseLocation(at(10), 40.0, -3.0), ExerciseLocation(at(10, 30), 40.1, -3.1), ExerciseLocation(at(11), 40.2, -3.2))
        insert(DataTypes.ACTIVITY_SUMMARY, point(at(10, 5)) {
            setValue(DataType.ActivitySummaryType.ACTIVE_TIME, Duration.ofMinutes(50))
            setValue(DataType.ActivitySummaryType.CALORIES_BURNED, 700f)
            setValue(DataType.ActivitySummaryType.ACTIVE_CALORIES_BURNED, 500f)
        })
        insert(DataTypes.FLOORS_CLIMBED, point(at(10, 30)) { setValue(DataType.FloorsClimbedType.FLOORS, 3f) })
        insert(DataTypes.HEART_RATE, heartRate(at(10, 10), 130, 150), heartRate(at(12), 90))
        insert(DataTypes.BLOOD_OXYGEN, saturation(at(10, 30), 96f))

        // The whole day holds exactly one session, the run.
        val session = repo.readExerciseSessions(wholeDay).single()
        // The physical event is put together here from the repository's reads of the session
        // window, with stress left all null.
        val event = with(repo) {
            PhysicalEvent(EventMetadata(session.interval.start.toZonedDateTime(), true), readDailySummary(session),
                readEnergySummary(session), readStepsSummary(session), readHeartRate(session), session.toSpeedSummary(),
                readOxygenSummary(session), session.toPositionSummary(), session.toPowerSummary(),
                StressData(null, null, null, null, null, null, null, null))
        }

        assertEquals("RUNNING", event.activityData.activityType)
        // Active seconds are the 50-minute active time, 3000. Steps come from the session's 6000
        // stride count. Average, max and min heart rate come from the session's 140.4, 170 and
        // 100, with the mean rounded to 140. There are two granular samples, 130 and 150 bpm at
        // 10:10 and 10:11, because the 90 bpm at noon falls outside the session.
        assertEquals(listOf(3000, 6000, 140, 170, 100, 2), listOf(event.activityData.activeSeconds, event.distanceData.steps,
            event.heartRateData.hrAvgBpm, event.heartRateData.hrMaxBpm, event.heartRateData.hrMinimumBpm, event.heartRateData.hrGranularDataBpm!!.size))
        // Basal is the burned figure less the active one: 700 - 500 = 200.
        with(event.caloriesData) { assertEquals(listOf(700.0, 500.0, 200.0), listOf(caloriesExpenditureKcal, caloriesNetActiveKcal, caloriesBasalMetabolicRateKcal)) }
        // Floors come from the 10:30 point inside the session; the maximum altitude comes from the
        // session's 120.
        assertEquals(listOf(8000.0, 3.0, 120.0), listOf(event.distanceData.traveledDistanceMeters, event.distanceData.floorsClimbed, event.distanceData.elevationMaximumAltitudeMeters))
        assertEquals(listOf(2.5, 200.0, 96.0), listOf(event.movementData.speedAvgMetersPerSecond, event.powerData.powerAvgWatts, event.oxygenationData.saturationAvgPercentage))
        // Start and end are the first and last route points; the centroid of 40.0, 40.1 and 40.2
        // is 40.1.
        assertEquals(listOf(40.0, 40.1, 40.2), event.positionData.run { listOf(positionStart!!.lat, positionCentroid!!.lat, positionEnd!!.lat) })
        val server = PhysicalEventMapper.toPhysicalEventSvModel(event, "user-1")
        // The server model adds the session length: 10:00 to 11:00 is 3600 seconds.
        assertEquals(listOf("RUNNING", 3600, 3000, 6000, 140), listOf(server.activityTypeName, server.activityDurationSeconds, server.activeSeconds, server.steps, server.hrAvgBpm))
        assertEquals(listOf(700.0, 200.0, 8000.0, 40.1, 96.0), listOf(server.caloriesExpenditure, server.caloriesBasalMetabolicRate, server.traveledDistanceMeters, server.positionCentroid!!.lat, server.saturationAvgPercentage))
        val public = PhysicalEventMapper.toDomain(event)
        // The public model keeps the same figures under its own names.
        assertEquals(listOf("RUNNING", 140, 700.0, 40.0), listOf(public.activityType, public.hrAvgBpm, public.caloriesExpenditureKcal, public.positionStart!!.lat))
    }

    @Test
    fun heartRateBodyLeavesExerciseOutAndPhysicalTakesTheSessionFigures() = runBlocking {
        val repo = DataPathFixture.components().heartRateRepo.awaitValue()
        insertRun()
        insert(DataTypes.HEART_RATE, heartRate(at(8), 60, 80), heartRate(at(10, 30), 150))

        val session = repo.readSessions(wholeDay).single()
        // The body summary is given the session interval so it can leave it out.
        val body = repo.summarize(wholeDay, listOf(session.interval))
        val physical = repo.summarizeSession(session)

        // Outside the run only the 8:00 series counts: 60 and 80 bpm give max 80, min 60 and
        // average 70, while the 150 at 10:30 goes only to the session.
        assertEquals(listOf(80, 60, 70), listOf(body.hrMaxBpm, body.hrMinimumBpm, body.hrAvgBpm))
        assertEquals(listOf(60, 80), body.hrGranularDataBpm!!.map { it.hrBpm })
        // The session summary takes max, min and mean from the session's own figures, not from the
        // single 150 bpm sample it holds.
        assertEquals(listOf(170, 100, 140), listOf(physical.hrMaxBpm, physical.hrMinimumBpm, physical.hrAvgBpm))
        assertEquals(listOf(150), physical.hrGranularDataBpm!!.map { it.hrBpm })
        val bodyServer = HeartRateEventMapper.toHeartRateEventSvModel(BodyHeartRateEvent(EventMetadata(wholeDay.start.toZonedDateTime(), false), body), "user-1")
        assertEquals(listOf(80, 60, 70), listOf(bodyServer.hrMaxBpm, bodyServer.hrMinimumBpm, bodyServer.hrAvgBpm))
        assertEquals(listOf(60, 80), bodyServer.hrGranularDataBpm!!.map { it.hrBpm })
        // wasTheUserUnderPhysicalActivity follows the flag passed to EventMetadata: false for the
        // body event, true for the session one.
        assertFalse(bodyServer.wasTheUserUnderPhysicalActivity)
        val physicalServer = HeartRateEventMapper.toHeartRateEventSvModel(BodyHeartRateEvent(EventMetadata(session.interval.start.toZonedDateTime(), true), physical), "user-1")
        assertEquals(listOf(170, 100, 140), listOf(physicalServer.hrMaxBpm, physicalServer.hrMinimumBpm, physicalServer.hrAvgBpm))
        assertTrue(physicalServer.wasTheUserUnderPhysicalActivity)
    }

    @Test
    fun oxygenationBodyLeavesExerciseOutAndPhysicalReadsTheSession() = runBlocking {
        val syncer = DataPathFixture.components().oxygenationRepo.awaitValue()
        insertRun()
        insert(DataTypes.BLOOD_OXYGEN, saturation(at(8), 98f), saturation(at(8, 30), 96f), saturation(at(10, 30), 90f))

        val session = syncer.readExerciseSessions(wholeDay).single()
        val body = syncer.summarizeSaturation(wholeDay, listOf(session.interval))
        val physical = syncer.summarizeSession(session)

        // The 98 and 96 readings outside the run average 97; the 90 inside it is the session's
        // only reading.
        assertEquals(97.0, body.saturationAvgPercentage)
        // Sorted, because the order of the granular readings is not part of the check.
        assertEquals(listOf(98.0, 96.0), body.saturationGranularData!!.map { it.saturationPercentage }.sortedDescending())
        assertEquals(90.0, physical.saturationAvgPercentage)
        val server = OxygenationEvent(EventMetadata(session.interval.start.toZonedDateTime(), true), physical).toOxygenationEventSvModel("user-1")
        assertEquals(90.0, server.saturationAvgPercentage)
        assertEquals(listOf(90.0), server.saturationGranularDataPercentage!!.map { it.saturationPercentage })
        assertTrue(server.wasTheUserUnderPhysicalActivity)
    }

    @Test
    fun bloodGlucoseAndPressureAverageTheReadingsOfTheHour() = runBlocking {
        val components = DataPathFixture.components()
        insert(DataTypes.BLOOD_GLUCOSE, point(at(10, 10)) { setValue(DataType.BloodGlucoseType.GLUCOSE_LEVEL, 5f) },
            point(at(10, 40)) { setValue(DataType.BloodGlucoseType.GLUCOSE_LEVEL, 6f) })
        insert(DataTypes.BLOOD_PRESSURE, point(at(10, 10)) {
            setValue(DataType.BloodPressureType.SYSTOLIC, 120f); setValue(DataType.BloodPressureType.DIASTOLIC, 80f)
        }, point(at(10, 40)) {
            setValue(DataType.BloodPressureType.SYSTOLIC, 130f); setValue(DataType.BloodPressureType.DIASTOLIC, 90f)
        })
        val metadata = EventMetadata(hour.start.toZonedDateTime(), false)

        // Both repositories read the 10:00 hour, which holds two readings of each kind.
        val glucose = components.bloodGlucoseRepo.awaitValue().getAverageBloodGlucose(hour)
        val pressure = components.bloodPressureRepo.awaitValue().summarizeBloodPressure(hour)

        // Glucose levels of 5 and 6 come back as 90 and 108 mg/dL, whose average is 99.
        assertEquals(99.0, glucose.bloodGlucoseDayAvgMgPerDl)
        assertEquals(listOf(90.0, 108.0), glucose.bloodGlucoseGranularData!!.map { it.bloodGlucoseMgPerDl }.sorted())
        val glucoseServer = BloodGlucoseEventMapper.toBloodGlucoseEventModel(BloodGlucoseEvent(metadata, glucose), "user-1")
        assertEquals(99.0, glucoseServer.bloodGlucoseDayAvgMgPerDlNumber)
        assertEquals(2, glucoseServer.bloodGlucoseGranularDataMgPerDlNumber!!.size)
        // Systolic (120 + 130) / 2 = 125 and diastolic (80 + 90) / 2 = 85; the server model lists
        // this average as a single pair.
        assertEquals(listOf(125.0, 85.0), pressure.bloodPressureAvg!!.run { listOf(systolicMmHg, diastolicMmHg) })
        val pressureServer = BloodPressureEventMapper.toBloodPressureEventSvModel(BloodPressureEvent(metadata, pressure), "user-1")
        assertEquals(listOf(125.0, 85.0), pressureServer.bloodPressureDayAvgSystolicDiastolicBpNumber!!.single().run { listOf(systolicBp, diastolicBp) })
        assertEquals(listOf(120.0, 130.0), pressureServer.bloodPressureGranularDataSystolicDiastolicBpNumber!!.map { it.systolicBp }.sorted())
    }

    @Test
    fun bodyMetricsHydrationAndNutritionTotalTheHour() = runBlocking {
        val components = DataPathFixture.components()
        insert(DataTypes.BODY_COMPOSITION, point(at(10, 10)) {
            setValue(DataType.BodyCompositionType.WEIGHT, 80f); setValue(DataType.BodyCompositionType.HEIGHT, 180f)
        })
        insert(DataTypes.WATER_INTAKE, point(at(10, 10), at(10, 15)) { setValue(DataType.WaterIntakeType.AMOUNT, 250f) },
            point(at(10, 40)) { setValue(DataType.WaterIntakeType.AMOUNT, 500f) })
        insert(DataTypes.NUTRITION, point(at(10, 20)) {
            setValue(DataType.NutritionType.CALORIES, 600f); setValue(DataType.NutritionType.PROTEIN, 30f)
            setValue(DataType.NutritionType.CARBOHYDRATE, 80f); setValue(DataType.NutritionType.SODIUM, 500f)
            setValue(DataType.NutritionType.CHOLESTEROL, 40f)
        }, point(at(10, 50)) { setValue(DataType.NutritionType.CALORIES, 200f) })
        val metadata = EventMetadata(hour.start.toZonedDateTime(), false)

        val metrics = components.bodyCompositionRepo.awaitValue().summarizeBodyComposition(hour)
        val hydration = components.hydrationRepo.awaitValue().computeHydrationSummary(hour)
        val nutrition = components.nutritionRepo.awaitValue().samsungHealthRepository.fetchNutrition(hour)

        // BMI is weight over height in metres squared: 80 / 1.8² ≈ 24.69, rounded to 24.7.
        assertEquals(listOf(80.0, 180.0, 24.7), listOf(metrics.weightKg, metrics.heightCm, metrics.bmi))
        val metricsServer = BodyMetricsEventMapper.toBodyMetricsEvent(BodyMetricsEvent(metadata, metrics), "user-1")
        // Waist is never set, so it maps to null.
        assertEquals(listOf(null, 80.0, 180.0, 24.7), with(metricsServer) { listOf(waistCircumferenceCmNumber, weightKgNumber, heightCmNumber, bmiNumber) })
        // 250 + 500 = 750 ml.
        assertEquals(750.0, hydration.waterTotalConsumptionMl)
        val hydrationServer = HydrationEventMapper.toHydrationEventSvModel(HydrationEvent(metadata, hydration), "user-1")
        assertEquals(750.0, hydrationServer.waterTotalConsumptionMlNumber)
        // Each granular entry carries its point's duration: 300 seconds for the 10:10 to 10:15
        // point and 0 for the point with no end time.
        assertEquals(listOf(300 to 250.0, 0 to 500.0), hydrationServer.hydrationAmountGranularDataMlNumber!!
            .map { it.intervalDurationSeconds to it.hydrationAmountMl }.sortedBy { it.second })
        // Calories add both points, 600 + 200; protein, carbohydrate, sodium and cholesterol come
        // only from the first point.
        assertEquals(listOf(800.0, 30.0, 80.0, 500.0, 40.0), with(nutrition) { listOf(caloriesIntake, proteinIntakeG, carbohydratesIntakeG, sodiumIntakeMg, cholesterolIntakeMg) })
        val nutritionServer = NutritionEventMapper.toNutritionEvent(NutritionEvent(metadata, nutrition), "user-1")
        // Food intake is never set, so it maps to null.
        assertEquals(listOf(null, 800.0, 30.0, 80.0, 500.0, 40.0), with(nutritionServer) {
            listOf(foodIntakeNumber, caloriesIntakeNumber, proteinIntakeGNumber, carbohydratesIntakeGNumber, sodiumIntakeMgNumber, cholesterolIntakeMgNumber)
        })
    }

    @Test
    fun stepsAndCaloriesSumTheRangeAndBasalIsBurnedLessActive() = runBlocking {
        val components = DataPathFixture.components()
        insert(DataTypes.STEPS, point(at(9)) { setValue(DataType.StepsType.COUNT, 3000L) },
            point(at(15)) { setValue(DataType.StepsType.COUNT, 2000L) })
        insert(DataTypes.ACTIVITY_SUMMARY, point(at(10)) {
            setValue(DataType.ActivitySummaryType.CALORIES_BURNED, 2100f); setValue(DataType.ActivitySummaryType.ACTIVE_CALORIES_BURNED, 400f)
        })
        // The metadata takes the end of the day as its time.
        val metadata = EventMetadata(wholeDay.end.toZonedDateTime(), false)

        val steps = components.stepsRepo.awaitValue().sumSteps(wholeDay)
        val calories = components.caloriesRepo.awaitValue().sumCalories(wholeDay)

        // The 9:00 and 15:00 points add up to 3000 + 2000 = 5000.
        assertEquals(5000, steps.accumulatedSteps)
        assertEquals(5000, StepsEvent(metadata, steps).toStepsEventSvModel("user-1").accumulatedSteps)
        // Basal is 2100 burned less 400 active, which gives 1700.
        assertEquals(listOf(1700.0, 400.0), listOf(calories.basal, calories.active))
        val server = CaloriesEvent(metadata, calories).toCaloriesEventModel("user-1")
        assertEquals(listOf(1700.0, 400.0), listOf(server.basal, server.active))
        val public = CaloriesMapper.toCalories(calories)
        assertEquals(listOf(1700.0, 400.0), listOf(public.basal, public.active))
    }
}
