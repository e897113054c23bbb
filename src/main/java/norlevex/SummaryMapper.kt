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
internal object SummaryMapper {

    /**
     * Map a summary to a physical summary
     *
     * @param summary The summary model
     * @return SHPhysicalSummary The physical summary
     */
    fun toPhysicalSummary(summary: PhysicalSummary): SHPhysicalSummary {
        // Several target names differ from their sources and must stay paired when either model
        // changes. metadata receives only metadata.dateTime, elevationPlannedMetersGained reads
        // elevationPlannedGainMeters, stressData reads tssGranularData, and the calories fields
        // drop the Kcal suffix. source is always the fixed text "Samsung Health", and manual
        // mirrors metadata.wasTheUserUnderPhysicalActivity. The oxygenation group follows the
        // same one-to-one pattern with matching names. Because the arguments are named, reordering
        // lines is harmless, and a property renamed on either side fails to compile rather than
        // silently shifting values.
        return SHPhysicalSummary(
            metadata = summary.metadata.dateTime,
            source = "Samsung Health",
            manual = summary.metadata.wasTheUserUnderPhysicalActivity,
            sedentaryMinutes = summary.activityData.inactivitySeconds,
            lightMinutes = summary.activityData.lowIntensitySeconds,
            moderateMinutes = summary.activityData.moderateIntensitySeconds,
            vigorousMinutes = summary.activityData.vigorousIntensitySeconds,
            activeMinutes = summary.activityData.activeSeconds,
            totalMinutes = summary.activityData.restSeconds,
            activityGranularData = summary.activityData.activityLevelGranularData,
            activeCalories = summary.activityData.continuousInactivePeriods,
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
            maxBpm = summary.heartRateData.hrMaxBpm,
            minimumBpm = summary.heartRateData.hrMinimumBpm,
            avgBpm = summary.heartRateData.hrAvgBpm,
            restingBpm = summary.heartRateData.hrRestingBpm,
            granularDataBpm = summary.heartRateData.hrGranularDataBpm,
            hrvAvgRmssdNumber = summary.heartRateData.hrvAvgRmssd,
            hrvAvgSdnnNumber = summary.heartRateData.hrvAvgSdnn,
            hrvSdnnGranularDataNumber = summary.heartRateData.hrvSdnnGranularData,
            hrvRmssdGranularDataNumber = summary.heartRateData.hrvRmssdGranularData,
            saturationAvgPercentage = summary.oxygenationData.saturationAvgPercentage,
            saturationGranularData = summary.oxygenationData.saturationGranularData,
            vo2MaxMlPerMinPerKg = summary.oxygenationData.vo2MaxMlPerMinPerKg,
            vo2GranularData = summary.oxygenationData.vo2GranularData,
            avgStress = summary.stressData.stressAvgLevel,
            maxStress = summary.stressData.stressMaximumLevel,
            minStress = summary.stressData.stressDurationSeconds,
            relaxationMinutes = summary.stressData.stressAtRestDurationSeconds,
            lowStressMinutes = summary.stressData.lowStressDurationSeconds,
            mediumStressMinutes = summary.stressData.mediumStressDurationSeconds,
            highStressMinutes = summary.stressData.highStressDurationSeconds,
            stressData = summary.stressData.tssGranularData,
        )
    }
}
