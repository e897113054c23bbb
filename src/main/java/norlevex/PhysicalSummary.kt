/*
 * Holds one physical summary event built from activity, calories, distance, heart rate,
 * oxygenation and stress sections, with hasAnyData telling whether any section carries a value.
 * The check is a single short-circuiting OR over nullable fields, taken in the order distance,
 * oxygenation, activity, calories, heart rate, stress, and it stops at the first non-null one.
 * Oxygenation and heart rate delegate to their own hasAnyValue and hasAnyData flags instead of
 * listing their fields here.
 */
package norlevex

internal data class PhysicalSummary(
    val metadata: EventMetadata,
    val activityData: ActivityData,
    val caloriesData: SummaryCaloriesData,
    val distanceData: SummaryDistanceData,
    val heartRateData: HeartRateData,
    val oxygenationData: OxygenationData,
    val stressData: StressData,
) : HealthEvent() {

    /**
     * A getter with no backing field, so it is recomputed from the current sections on every read.
     * Only null counts as empty: a steps value of 0 still makes it true. Calories are judged by
     * their four totals alone, with no granular fields. A new nullable field added to a section is
     * ignored until it is added to this chain.
     */
    val hasAnyData get() =
        distanceData.steps != null
                || distanceData.stepsGranularData != null

                || distanceData.activeSteps != null
                || distanceData.activeStepsGranularData != null

                || distanceData.walkedDistanceMeters != null
                || distanceData.traveledDistanceMeters != null
                || distanceData.traveledDistanceGranularData != null

                || distanceData.floorsClimbed != null
                || distanceData.floorsClimbedGranularData != null

                || distanceData.elevationAvgAltitudeMeters != null
                || distanceData.elevationMinimumAltitudeMeters != null
                || distanceData.elevationMaximumAltitudeMeters != null
                || distanceData.elevationLossActualAltitudeMeters != null
                || distanceData.elevationGainActualAltitudeMeters != null
                || distanceData.elevationPlannedGainMeters != null
                || distanceData.elevationGranularData != null


                || distanceData.swimmingNumStrokes != null
                || distanceData.swimmingNumLaps != null
                || distanceData.swimmingPoolLengthMeters != null
                || distanceData.swimmingTotalDistanceMeters != null
                || distanceData.swimmingDistanceGranularData != null


                || oxygenationData.hasAnyValue

                || activityData.activeSeconds != null
                || activityData.restSeconds != null
                || activityData.lowIntensitySeconds != null
                || activityData.moderateIntensitySeconds != null
                || activityData.vigorousIntensitySeconds != null
                || activityData.inactivitySeconds != null
                || activityData.activityLevelGranularData != null
                || activityData.continuousInactivePeriods != null


                || caloriesData.caloriesNetIntakeKcal != null
                || caloriesData.caloriesExpenditureKcal != null
                || caloriesData.caloriesNetActiveKcal != null
                || caloriesData.caloriesBasalMetabolicRateKcal != null


                || heartRateData.hasAnyData


                || stressData.stressAtRestDurationSeconds != null
                || stressData.stressDurationSeconds != null
                || stressData.lowStressDurationSeconds != null
                || stressData.mediumStressDurationSeconds != null
                || stressData.highStressDurationSeconds != null
                || stressData.stressAvgLevel != null
                || stressData.stressMaximumLevel != null
                || stressData.tssGranularData != null
}

internal typealias SHDailyPhysicalSummary = PhysicalSummary
