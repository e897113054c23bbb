/*
 * The physical summary mapper the uploader calls: converts a PhysicalSummary
 * into the server physical summary model for a given user, with Samsung Health as the fixed data
 * source, field by field in the model's order. Granular lists are mapped element by element (dates
 * through toZonedDateTime and formatZonedDateTime), and an empty list is sent as null, as in
 * HeartRateEventMapper. The stress score samples are the summary's TSS samples.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.granular.ActiveStepsGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.StressGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.summary.PhysicalSummarySvModel
import java.time.Instant

/**
 * The mapper holds no state, so each call's result depends only on the summary and user id it
 * receives.
 */
internal object PhysicalSummaryMapper {

    /**
     * This converts an Instant to a zoned date-time and then formats it, as two chained steps.
     * Only the two granular lists built inline below use it: active steps and stress. Every other
     * granular list converts its elements through its own toXxxSvModel extension.
     */
    private fun Instant.format() = toZonedDateTime().formatZonedDateTime()

    /**
     * Inside with(summary), names such as distanceData, stressData and metadata resolve against
     * the summary. Those groups are read without safe calls, while their granular lists are read
     * with ?. and may be null. Scalars pass through unchanged and userID is copied as given. Some
     * source names differ from the model's: elevationMaximumAltitudeMeters, swimmingNumStrokes,
     * hrGranularDataBpm and stressMaximumLevel feed elevationMaxAltitudeMeters, swimmingStrokes,
     * hrGranularData and stressMaxLevel, and the calorie fields lose their Kcal suffix. For a
     * granular list, null skips map and stays null. An empty list maps to an empty list, which
     * takeIf turns into null. Two samples become two model elements.
     */
    fun toPhysicalSummarySvModel(summary: PhysicalSummary, userID: String): PhysicalSummarySvModel = with(summary) {
        // Arguments to the summary model are named, so reordering them cannot misassign a field.
        // The two inline constructors are positional, though. ActiveStepsGranularDataSvModel takes
        // the formatted time, then intervalDurationSeconds, then steps. StressGranularDataSvModel
        // takes the formatted time, then tss1To500Score. Swapping those arguments could compile if
        // their types matched and silently send wrong values. The top-level dateTime is formatted
        // directly with formatZonedDateTime, without the toZonedDateTime step that the granular
        // Instants go through.
        PhysicalSummarySvModel(
            userID = userID,
            dateTime = metadata.dateTime.formatZonedDateTime(),
            sourceOfData = "Samsung Health",
            steps = distanceData.steps,
            stepsGranularData = distanceData.stepsGranularData
                ?.map { it.toStepsGranularDataSvModel() }
                ?.takeIf { it.isNotEmpty() },
            activeSteps = distanceData.activeSteps,
            activeStepsGranularData = distanceData.activeStepsGranularData
                ?.map { ActiveStepsGranularDataSvModel(it.dateTime.format(), it.intervalDurationSeconds, it.steps) }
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
            saturationAvgPercentage = oxygenationData.saturationAvgPercentage,
            saturationGranularData = oxygenationData.saturationGranularData
                ?.map { it.toSaturationGranularDataSvModel() }
                ?.takeIf { it.isNotEmpty() },
            vo2maxMlPerMinPerKg = oxygenationData.vo2MaxMlPerMinPerKg,
            vo2GranularData = oxygenationData.vo2GranularData
                ?.map { it.toVo2GranularDataSvModel() }
                ?.takeIf { it.isNotEmpty() },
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
            stressAtRestDurationSeconds = stressData.stressAtRestDurationSeconds,
            stressDurationSeconds = stressData.stressDurationSeconds,
            lowStressDurationSeconds = stressData.lowStressDurationSeconds,
            mediumStressDurationSeconds = stressData.mediumStressDurationSeconds,
            highStressDurationSeconds = stressData.highStressDurationSeconds,
            stressGranularData = stressData.tssGranularData
                ?.map { StressGranularDataSvModel(it.dateTime.format(), it.tss1To500Score) }
                ?.takeIf { it.isNotEmpty() },
            stressAvgLevel = stressData.stressAvgLevel,
            stressMaxLevel = stressData.stressMaximumLevel,
        )
    }
}
