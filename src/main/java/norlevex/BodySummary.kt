/*
 * The body summary (also named BodySummaryData and BodyEvent by its callers);
 * SamsungHealthRepository.fetchSummary builds it from eleven groups in this order. hasAnyValue
 * tells whether any group carries a value.
 */
package norlevex

/**
 * All eleven groups are always present; an absent value shows up as null fields inside a group,
 * which is what hasAnyValue checks, and the nutrition group has the type BloodMetricsData.
 */
data class BodySummary(
    val metadata: EventMetadata,
    val bodyComposition: BodyCompositionData,
    val bloodGlucose: BloodGlucoseData,
    val bloodPressure: BloodPressureData,
    val hydration: HydrationData,
    val heartRate: HeartRateData,
    val mood: MoodData,
    val nutrition: BloodMetricsData,
    val oxygenation: OxygenationData,
    val temperature: TemperatureData,
    val menstruation: MenstruationData,
) : HealthEvent() {

    /**
     * True when any listed field or group flag holds a value; metadata is never checked, and
     * granular lists are tested only for null, so a non-null but empty list still counts. For
     * example, a summary whose only value is weightKg 70.0 gives true through
     * bodyComposition.isValid, while all-null groups with false flags give false.
     */
    val hasAnyValue: Boolean
        get() = bodyComposition.isValid() ||
            bloodGlucose.bloodGlucoseDayAvgMgPerDl != null ||
            bloodGlucose.bloodGlucoseGranularData != null ||
            bloodPressure.bloodPressureAvg != null ||
            bloodPressure.bloodPressureGranularData != null ||
            hydration.waterTotalConsumptionMl != null ||
            hydration.hydrationAmountGranularData != null ||
            hydration.hydrationLevelGranularData != null ||
            heartRate.hasAnyData ||
            mood.moodMinimumScale != null ||
            mood.moodAvgScale != null ||
            mood.moodMaximumScale != null ||
            mood.moodGranularData != null ||
            mood.moodDeltaScale != null ||
            nutrition.foodIntake != null ||
            nutrition.caloriesIntake != null ||
            nutrition.proteinIntakeG != null ||
            nutrition.sugarIntakeG != null ||
            nutrition.fatIntakeG != null ||
            nutrition.transFatIntakeG != null ||
            nutrition.carbohydratesIntakeG != null ||
            nutrition.fiberIntakeG != null ||
            nutrition.alcoholIntakeG != null ||
            nutrition.sodiumIntakeMg != null ||
            nutrition.cholesterolIntakeMg != null ||
            oxygenation.hasAnyValue ||
            temperature.temperatureGranularData != null ||
            menstruation.cycleDay != null ||
            menstruation.cycleLengthDays != null ||
            menstruation.predictedCycleLengthDays != null ||
            menstruation.currentPhase != null ||
            menstruation.lengthOfCurrentPhaseDays != null ||
            menstruation.daysUntilNextPhase != null ||
            menstruation.menstruationFlowGranularData != null
}

/**
 * Both aliases name the same class, so a value passes between callers that use BodySummary,
 * BodySummaryData or BodyEvent with no conversion.
 */
typealias BodySummaryData = BodySummary

typealias BodyEvent = BodySummary
