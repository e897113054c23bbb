/*
 * Converts the internal PhysicalSummary, which is split into metadata, activity, calories,
 * distance, heart rate, oxygenation and stress parts, into the flat SHPhysicalSummary model the
 * SDK returns. Every field is carried across without conversion, defaulting or checks, so whatever
 * the source holds, null included, appears unchanged in the result. The calories mapper differs
 * here, because it turns null calories into 0.0. The only value not taken from the input is the
 * source label.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.SHPhysicalSummary

/**
 * Holds no state; the output depends only on the summary passed in.
 */
object SummaryMapper {

    /**
     * Map a summary to a physical summary
     *
     * @param summary The summary model
     * @return SHPhysicalSummary The physical summary
     */
    fun toPhysicalSummary(summary: PhysicalSummary): SHPhysicalSummary {
        // Several target names differ from their sources and must stay paired when either model
        // changes. metadata receives only metadata.dateTime, elevationPlannedMetersGained reads
        // elevationPlannedGainMeters, stressData reads stressGranularData, and the calories fields
        // drop the Kcal suffix. source is always the fixed text "Samsung Health", and manual
        // mirrors metadata.isManual. The heart rate, HRV, oxygenation and stress groups follow the
        // same one-to-one pattern with matching names. Because the arguments are named, reordering
        // lines is harmless, and a property renamed on either side fails to compile rather than
        // silently shifting values.
        return SHPhysicalSummary(
            metadata = summary.metadata.dateTime,
            source = "Samsung Health",
            manual = summary.metadata.isManual,
            sedentaryMinutes = summary.activityData.sedentaryMinutes,
            lightMinutes = summary.activityData.lightMinutes,
            moderateMinutes = summary.activityData.moderateMinutes,
            vigorousMinutes = summary.activityData.vigorousMinutes,
            activeMinutes = summary.activityData.activeMinutes,
            totalMinutes = summary.activityData.totalMinutes,
            activityGranularData = summary.activityData.activityGranularData,
            activeCalories = summary.activityData.activeCalories,
            caloriesNetIntake = summary.caloriesData.caloriesNetIntakeKcal,
            caloriesExpenditure = summary.caloriesData.caloriesExpenditureKcal,
            caloriesNetActive = summary.caloriesData.caloriesNetActiveKcal,
            caloriesBasalMetabolicRate = summary.caloriesData.caloriesBasalMetabolicRateKcal,
            steps = summary.distanceData.steps,
            stepsGranularData = summary.distanceData.stepsGranularData,
            activeSteps = summary.distanceData.activeSteps,
            activeStepsGranularData = summary.distanceData.activeStepsGranularData,
            walkedDistanceMeters = summary.distanceData.walkedDistanceMeters,
            traveledDistanceMeters = summary.distanceData.traveledDistanceMeters,
            traveledDistanceGranularData = summary.distanceData.traveledDistanceGranularData,
            floorsClimbed = summary.distanceData.floorsClimbed,
            floorsClimbedGranularData = summary.distanceData.floorsClimbedGranularData,
            elevationAvgAltitudeMeters = summary.distanceData.elevationAvgAltitudeMeters,
            elevationMinimumAltitudeMeters = summary.distanceData.elevationMinimumAltitudeMeters,
            elevationMaximumAltitudeMeters = summary.distanceData.elevationMaximumAltitudeMeters,
            elevationLossActualAltitudeMeters = summary.distanceData.elevationLossActualAltitudeMeters,
            elevationGainActualAltitudeMeters = summary.distanceData.elevationGainActualAltitudeMeters,
            elevationPlannedMetersGained = summary.distanceData.elevationPlannedGainMeters,
            elevationGranularData = summary.distanceData.elevationGranularData,
            swimmingNumStrokes = summary.distanceData.swimmingNumStrokes,
            swimmingNumLaps = summary.distanceData.swimmingNumLaps,
            swimmingPoolLengthMeters = summary.distanceData.swimmingPoolLengthMeters,
            swimmingTotalDistanceMeters = summary.distanceData.swimmingTotalDistanceMeters,
            swimmingDistanceGranularData = summary.distanceData.swimmingDistanceGranularData,
            maxBpm = summary.heartRateData.maxBpm,
            minimumBpm = summary.heartRateData.minimumBpm,
            avgBpm = summary.heartRateData.avgBpm,
            restingBpm = summary.heartRateData.restingBpm,
            granularDataBpm = summary.heartRateData.granularDataBpm,
            hrvAvgRmssdNumber = summary.heartRateData.hrvAvgRmssdNumber,
            hrvAvgSdnnNumber = summary.heartRateData.hrvAvgSdnnNumber,
            hrvSdnnGranularDataNumber = summary.heartRateData.hrvSdnnGranularDataNumber,
            hrvRmssdGranularDataNumber = summary.heartRateData.hrvRmssdGranularDataNumber,
            saturationAvgPercentage = summary.oxygenationData.saturationAvgPercentage,
            saturationGranularData = summary.oxygenationData.saturationGranularData,
            vo2MaxMlPerMinPerKg = summary.oxygenationData.vo2MaxMlPerMinPerKg,
            vo2GranularData = summary.oxygenationData.vo2GranularData,
            avgStress = summary.stressData.avgStress,
            maxStress = summary.stressData.maxStress,
            minStress = summary.stressData.minStress,
            relaxationMinutes = summary.stressData.relaxationMinutes,
            lowStressMinutes = summary.stressData.lowStressMinutes,
            mediumStressMinutes = summary.stressData.mediumStressMinutes,
            highStressMinutes = summary.stressData.highStressMinutes,
            stressData = summary.stressData.stressGranularData,
        )
    }
}
