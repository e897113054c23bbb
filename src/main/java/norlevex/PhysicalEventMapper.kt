/*
 * The physical event mapper that the uploader (toPhysicalEventSvModel) and
 * ActivityEventsSyncer (toDomain) call. It turns a PhysicalEvent into the server physical event
 * model for a given user, and into the public SHActivityEvent, field by field in PhysicalEvent's
 * group order, with Samsung Health as the fixed data source. For the server, granular lists are
 * mapped element by element (dates through toZonedDateTime and formatZonedDateTime) and an empty
 * list is sent as null, as in PhysicalSummaryMapper; the activity duration goes in whole seconds.
 * The public model takes every field as the group holds it. EventActivityData's four unnamed values
 * have no slot in either model.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.complex.PositionObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.complex.VelocityObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.event.PhysicalEventSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.CadenceGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.LapGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.PositionGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.PowerGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SpeedGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TorqueGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TssGranularDataSvModel
import io.prirotec.sdk.samsung.domain.model.SHActivityEvent
import java.time.Instant

internal object PhysicalEventMapper {

    /**
     * Formats an Instant in two steps: toZonedDateTime first, then formatZonedDateTime. Only the
     * granular lists built inline with their constructors below (speed, cadence, torque, lap,
     * position, power and TSS) call it. The top-level dates are already zoned when they arrive, so
     * they call formatZonedDateTime directly and skip the first step.
     */
    private fun Instant.format() = toZonedDateTime().formatZonedDateTime()

    /**
     * Inside with(event), bare names such as metadata, activityData and stressData resolve to the
     * event's groups. Each list goes through the same two safe-call steps. A null list stays null.
     * A non-null list is mapped first, which keeps its size, and is then dropped to null if it is
     * empty. So 3 samples give 3 server items, while 0 samples and a missing list both reach the
     * server as null and cannot be told apart. Single objects (the two velocities and the three
     * positions) are copied field by field through ?.let, so a null one stays null. The duration
     * uses only the whole-second part, so 95.8 s is sent as 95.
     */
    fun toPhysicalEventSvModel(event: PhysicalEvent, userID: String): PhysicalEventSvModel = with(event) {
        // Arguments are passed by name, so their order here has no effect, but a renamed server
        // parameter breaks the build. Several server names differ from the group field names:
        // activityTypeName, swimmingStrokes, elevationMaxAltitudeMeters, hrGranularData,
        // vo2maxMlPerMinPerKg and stressMaxLevel. userID is passed through without any check.
        // Events from PhysicalEventRepositoryImpl always carry true in
        // wasTheUserUnderPhysicalActivity. Their velocities and polyline summary are always null,
        // so those server fields arrive null.
        PhysicalEventSvModel(
            userID = userID,
            dateTime = metadata.dateTime.formatZonedDateTime(),
            sourceOfData = "Samsung Health",
            wasTheUserUnderPhysicalActivity = metadata.wasTheUserUnderPhysicalActivity,
            activityStartDateTime = activityData.start.formatZonedDateTime(),
            activityEndDateTime = activityData.end.formatZonedDateTime(),
            activityDurationSeconds = activityData.duration.seconds.toInt(),
            activityTypeName = activityData.activityType,
            activeSeconds = activityData.activeSeconds,
            restSeconds = activityData.restSeconds,
            lowIntensitySeconds = activityData.lowIntensitySeconds,
            moderateIntensitySeconds = activityData.moderateIntensitySeconds,
            vigorousIntensitySeconds = activityData.vigorousIntensitySeconds,
            inactivitySeconds = activityData.inactivitySeconds,
            activityLevelGranularData = activityData.activityLevelGranularData
                ?.map { it.toActivityLevelGranularDataSvModel() }
                ?.takeIf { it.isNotEmpty() },
            continuousInactivePeriods = activityData.continuousInactivePeriods,
            caloriesNetIntake = caloriesData.caloriesNetIntakeKcal,
            caloriesExpenditure = caloriesData.caloriesExpenditureKcal,
            caloriesNetActive = caloriesData.caloriesNetActiveKcal,
            caloriesBasalMetabolicRate = caloriesData.caloriesBasalMetabolicRateKcal,
            fatPercentageOfCalories = caloriesData.fatPercentageOfCalories,
            carbohydratePercentageOfCalories = caloriesData.carbohydratePercentageOfCalories,
            proteinPercentageOfCalories = caloriesData.proteinPercentageOfCalories,
            steps = distanceData.steps,
            stepsGranularData = distanceData.stepsGranularData
                ?.map { it.toStepsGranularDataSvModel() }
                ?.takeIf { it.isNotEmpty() },
            walkedDistanceMeters = distanceData.walkedDistanceMeters,
            traveledDistanceMeters = distanceData.traveledDistanceMeters,
            traveledDistanceGranularData = distanceData.traveledDistanceGranularData
                ?.map { it.toTraveledDistanceGranularDataSvModel() }
                ?.takeIf { it.isNotEmpty() },
            floorsClimbed = distanceData.floorsClimbed,
            floorsClimbedGranularData = distanceData.floorsClimbedGranularData
                ?.map { it.toFloorsClimbedGranularDataSvModel() }
                ?.takeIf { it.isNotEmpty() },
            elevationAvgAltitudeMeters = distanceData.elevationAvgAltitudeMeters,
            elevationMinimumAltitudeMeters = distanceData.elevationMinimumAltitudeMeters,
            elevationMaxAltitudeMeters = distanceData.elevationMaximumAltitudeMeters,
            elevationLossActualAltitudeMeters = distanceData.elevationLossActualAltitudeMeters,
            elevationGainActualAltitudeMeters = distanceData.elevationGainActualAltitudeMeters,
            elevationPlannedGainMeters = distanceData.elevationPlannedGainMeters,
            elevationGranularData = distanceData.elevationGranularData
                ?.map { it.toElevationGranularDataSvModel() }
                ?.takeIf { it.isNotEmpty() },
            swimmingStrokes = distanceData.swimmingNumStrokes,
            swimmingNumLaps = distanceData.swimmingNumLaps,
            swimmingPoolLengthMeters = distanceData.swimmingPoolLengthMeters,
            swimmingTotalDistanceMeters = distanceData.swimmingTotalDistanceMeters,
            swimmingDistanceGranularData = distanceData.swimmingDistanceGranularData
                ?.map { it.toSwimmingDistanceGranularDataSvModel() }
                ?.takeIf { it.isNotEmpty() },
            hrMaxBpm = heartRateData.hrMaxBpm,
            hrMinimumBpm = heartRateData.hrMinimumBpm,
            hrAvgBpm = heartRateData.hrAvgBpm,
            hrRestingBpm = heartRateData.hrRestingBpm,
            hrGranularData = heartRateData.hrGranularDataBpm
                ?.map { it.toHrGranularDataSvModel() }
                ?.takeIf { it.isNotEmpty() },
            hrvAvgRmssd = heartRateData.hrvAvgRmssd,
            hrvAvgSdnn = heartRateData.hrvAvgSdnn,
            hrvSdnnGranularData = heartRateData.hrvSdnnGranularData
                ?.map { it.toHrvSdnnGranularDataSvModel() }
                ?.takeIf { it.isNotEmpty() },
            hrvRmssdGranularData = heartRateData.hrvRmssdGranularData
                ?.map { it.toHrvRmssdGranularDataSvModel() }
                ?.takeIf { it.isNotEmpty() },
            speedNormalizedMetersPerSecond = movementData.speedNormalizedMetersPerSecond,
            speedAvgMetersPerSecond = movementData.speedAvgMetersPerSecond,
            speedMaximumMetersPerSecond = movementData.speedMaximumMetersPerSecond,
            speedGranularData = movementData.speedGranularData
                ?.map { SpeedGranularDataSvModel(it.dateTime.format(), it.intervalDurationSeconds, it.speedMetersPerSecond) }
                ?.takeIf { it.isNotEmpty() },
            velocityAvg = movementData.velocityAvg?.let { VelocityObjectSvModel(it.speedMetersPerSecond, it.direction) },
            velocityMaximum = movementData.velocityMaximum?.let { VelocityObjectSvModel(it.speedMetersPerSecond, it.direction) },
            paceAvgMinPerKm = movementData.paceAvgMinPerKm,
            paceMaximumMinPerKm = movementData.paceMaximumMinPerKm,
            cadenceAvgRpm = movementData.cadenceAvgRpm,
            cadenceMaximumRpm = movementData.cadenceMaximumRpm,
            cadenceGranularData = movementData.cadenceGranularData
                ?.map { CadenceGranularDataSvModel(it.dateTime.format(), it.intervalDurationSeconds, it.cadenceRpm) }
                ?.takeIf { it.isNotEmpty() },
            torqueAvgNewtonMeters = movementData.torqueAvgNewtonMeters,
            torqueMaximumNewtonMeters = movementData.torqueMaximumNewtonMeters,
            torqueGranularData = movementData.torqueGranularData
                ?.map { TorqueGranularDataSvModel(it.dateTime.format(), it.intervalDurationSeconds, it.torqueNewtonMeters) }
                ?.takeIf { it.isNotEmpty() },
            lapGranularData = movementData.lapGranularData
                ?.map { LapGranularDataSvModel(it.dateTime.format(), it.intervalDurationSeconds, it.laps) }
                ?.takeIf { it.isNotEmpty() },
            saturationAvgPercentage = oxygenationData.saturationAvgPercentage,
            saturationGranularData = oxygenationData.saturationGranularData
                ?.map { it.toSaturationGranularDataSvModel() }
                ?.takeIf { it.isNotEmpty() },
            vo2maxMlPerMinPerKg = oxygenationData.vo2MaxMlPerMinPerKg,
            vo2GranularData = oxygenationData.vo2GranularData
                ?.map { it.toVo2GranularDataSvModel() }
                ?.takeIf { it.isNotEmpty() },
            positionStart = positionData.positionStart?.let { PositionObjectSvModel(it.lat, it.lng) },
            positionCentroid = positionData.positionCentroid?.let { PositionObjectSvModel(it.lat, it.lng) },
            positionEnd = positionData.positionEnd?.let { PositionObjectSvModel(it.lat, it.lng) },
            positionGranularData = positionData.positionGranularData
                ?.map { PositionGranularDataSvModel(it.dateTime.format(), it.intervalDurationSeconds, it.lat, it.lng) }
                ?.takeIf { it.isNotEmpty() },
            positionPolylineMapDataSummary = positionData.positionPolylineMapDataSummary,
            powerAvgWatts = powerData.powerAvgWatts,
            powerMaximumWatts = powerData.powerMaximumWatts,
            powerGranularData = powerData.powerGranularData
                ?.map { PowerGranularDataSvModel(it.dateTime.format(), it.intervalDurationSeconds, it.powerWatts) }
                ?.takeIf { it.isNotEmpty() },
            stressAtRestDurationSeconds = stressData.stressAtRestDurationSeconds,
            stressDurationSeconds = stressData.stressDurationSeconds,
            lowStressDurationSeconds = stressData.lowStressDurationSeconds,
            mediumStressDurationSeconds = stressData.mediumStressDurationSeconds,
            highStressDurationSeconds = stressData.highStressDurationSeconds,
            stressAvgLevel = stressData.stressAvgLevel,
            stressMaxLevel = stressData.stressMaximumLevel,
            tssGranularData = stressData.tssGranularData
                ?.map { TssGranularDataSvModel(it.dateTime.format(), it.intervalDurationSeconds, it.tss1To500Score) }
                ?.takeIf { it.isNotEmpty() },
        )
    }

    /**
     * Unlike the server path, this one builds no new lists and formats no dates. The public model
     * receives the same list and object references the event holds, and its times stay as zoned
     * values and durations. An empty list passed here would remain an empty list rather than
     * becoming null. Events from PhysicalEventRepositoryImpl, however, already carry null in place
     * of empty lists, so the two paths agree for that source.
     */
    fun toDomain(event: PhysicalEvent): SHActivityEvent = with(event) {
        // Named arguments again make the order irrelevant. Some names change on the way across:
        // metadata receives only metadata.dateTime, manual receives
        // wasTheUserUnderPhysicalActivity, and activityStartTime and activityEndTime receive the
        // activity start and end. The full Duration goes to activityDuration with no rounding,
        // unlike the whole seconds sent to the server. The source string matches the one used in
        // toPhysicalEventSvModel, so a change to one should be made in the other.
        SHActivityEvent(
            metadata = metadata.dateTime,
            source = "Samsung Health",
            manual = metadata.wasTheUserUnderPhysicalActivity,
            activityStartTime = activityData.start,
            activityEndTime = activityData.end,
            activityDuration = activityData.duration,
            activityType = activityData.activityType,
            activeSeconds = activityData.activeSeconds,
            restSeconds = activityData.restSeconds,
            lowIntensitySeconds = activityData.lowIntensitySeconds,
            moderateIntensitySeconds = activityData.moderateIntensitySeconds,
            vigorousIntensitySeconds = activityData.vigorousIntensitySeconds,
            inactivitySeconds = activityData.inactivitySeconds,
            activityLevelGranularData = activityData.activityLevelGranularData,
            continuousInactivePeriods = activityData.continuousInactivePeriods,
            caloriesNetIntakeKcal = caloriesData.caloriesNetIntakeKcal,
            caloriesExpenditureKcal = caloriesData.caloriesExpenditureKcal,
            caloriesNetActiveKcal = caloriesData.caloriesNetActiveKcal,
            caloriesBasalMetabolicRateKcal = caloriesData.caloriesBasalMetabolicRateKcal,
            fatPercentageOfCalories = caloriesData.fatPercentageOfCalories,
            carbohydratePercentageOfCalories = caloriesData.carbohydratePercentageOfCalories,
            proteinPercentageOfCalories = caloriesData.proteinPercentageOfCalories,
            steps = distanceData.steps,
            stepsGranularData = distanceData.stepsGranularData,
            walkedDistanceMeters = distanceData.walkedDistanceMeters,
            traveledDistanceMeters = distanceData.traveledDistanceMeters,
            traveledDistanceGranularData = distanceData.traveledDistanceGranularData,
            floorsClimbed = distanceData.floorsClimbed,
            floorsClimbedGranularData = distanceData.floorsClimbedGranularData,
            elevationAvgAltitudeMeters = distanceData.elevationAvgAltitudeMeters,
            elevationMinimumAltitudeMeters = distanceData.elevationMinimumAltitudeMeters,
            elevationMaximumAltitudeMeters = distanceData.elevationMaximumAltitudeMeters,
            elevationLossActualAltitudeMeters = distanceData.elevationLossActualAltitudeMeters,
            elevationGainActualAltitudeMeters = distanceData.elevationGainActualAltitudeMeters,
            elevationPlannedGainMeters = distanceData.elevationPlannedGainMeters,
            elevationGranularData = distanceData.elevationGranularData,
            swimmingNumStrokes = distanceData.swimmingNumStrokes,
            swimmingNumLaps = distanceData.swimmingNumLaps,
            swimmingPoolLengthMeters = distanceData.swimmingPoolLengthMeters,
            swimmingTotalDistanceMeters = distanceData.swimmingTotalDistanceMeters,
            swimmingDistanceGranularData = distanceData.swimmingDistanceGranularData,
            hrMaxBpm = heartRateData.hrMaxBpm,
            hrMinimumBpm = heartRateData.hrMinimumBpm,
            hrAvgBpm = heartRateData.hrAvgBpm,
            hrRestingBpm = heartRateData.hrRestingBpm,
            hrGranularDataBpm = heartRateData.hrGranularDataBpm,
            hrvAvgRmssd = heartRateData.hrvAvgRmssd,
            hrvAvgSdnn = heartRateData.hrvAvgSdnn,
            hrvSdnnGranularData = heartRateData.hrvSdnnGranularData,
            hrvRmssdGranularData = heartRateData.hrvRmssdGranularData,
            speedNormalizedMetersPerSecond = movementData.speedNormalizedMetersPerSecond,
            speedAvgMetersPerSecond = movementData.speedAvgMetersPerSecond,
            speedMaximumMetersPerSecond = movementData.speedMaximumMetersPerSecond,
            speedGranularData = movementData.speedGranularData,
            velocityAvg = movementData.velocityAvg,
            velocityMaximum = movementData.velocityMaximum,
            paceAvgMinPerKm = movementData.paceAvgMinPerKm,
            paceMaximumMinPerKm = movementData.paceMaximumMinPerKm,
            cadenceAvgRpm = movementData.cadenceAvgRpm,
            cadenceMaximumRpm = movementData.cadenceMaximumRpm,
            cadenceGranularData = movementData.cadenceGranularData,
            torqueAvgNewtonMeters = movementData.torqueAvgNewtonMeters,
            torqueMaximumNewtonMeters = movementData.torqueMaximumNewtonMeters,
            torqueGranularData = movementData.torqueGranularData,
            lapGranularData = movementData.lapGranularData,
            saturationAvgPercentage = oxygenationData.saturationAvgPercentage,
            saturationGranularData = oxygenationData.saturationGranularData,
            vo2MaxMlPerMinPerKg = oxygenationData.vo2MaxMlPerMinPerKg,
            vo2GranularData = oxygenationData.vo2GranularData,
            positionStart = positionData.positionStart,
            positionCentroid = positionData.positionCentroid,
            positionEnd = positionData.positionEnd,
            positionGranularData = positionData.positionGranularData,
            positionPolylineMapDataSummary = positionData.positionPolylineMapDataSummary,
            powerAvgWatts = powerData.powerAvgWatts,
            powerMaximumWatts = powerData.powerMaximumWatts,
            powerGranularData = powerData.powerGranularData,
            stressAtRestDurationSeconds = stressData.stressAtRestDurationSeconds,
            stressDurationSeconds = stressData.stressDurationSeconds,
            lowStressDurationSeconds = stressData.lowStressDurationSeconds,
            mediumStressDurationSeconds = stressData.mediumStressDurationSeconds,
            highStressDurationSeconds = stressData.highStressDurationSeconds,
            stressAvgLevel = stressData.stressAvgLevel,
            stressMaximumLevel = stressData.stressMaximumLevel,
            tssGranularData = stressData.tssGranularData,
        )
    }
}
