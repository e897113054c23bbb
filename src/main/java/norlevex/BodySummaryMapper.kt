/*
 * Flattens a BodyEvent into the SDK's SHBodySummary by passing every field positionally to its
 * constructor, so argument order alone decides which value fills which parameter. The source label
 * is always the literal "Samsung Health". The remaining values come from the event's grouped
 * sub-objects: metadata, vitals, body metrics, blood pressure, hydration, heart rate, mood,
 * nutrition, oxygenation, temperature and menstruation. Of temperature, only the granular data is
 * carried; six temperature slots and one menstruation slot are always passed as null. Any change
 * to the constructor's parameter order must be mirrored here, because arguments of matching types
 * would shift without the compiler noticing.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.SHBodySummary

/**
 * Converts internal domain models to SDK models.
 */
internal abstract class BodySummaryMapper {
    /**
     * Placing the mapping in the companion object lets callers use BodySummaryMapper.toBodySummary
     * without an instance, which the abstract class cannot provide on its own.
     */
    companion object {
        /**
         * Converts internal domain model to SDK model.
         *
         * @param event internal domain model
         * @return SDK model
         */
        fun toBodySummary(event: BodyEvent): SHBodySummary = SHBodySummary(
            // Metadata
            event.metadata.startTime,
            "Samsung Health",
            event.metadata.isManual,

            // Vitals
            event.vitals.oxygenConsumptionMlPerMinPerKg,
            event.vitals.oxygenConsumptionMl,
            event.vitals.heartRateAvgMinuteConstant,
            event.vitals.heartRateAvgExerciseBpm,
            event.vitals.carbonDioxideProductionMlPerMin,
            event.vitals.handwashingCount,
            event.vitals.handwashingDurationSeconds,
            event.vitals.carbonDioxideProductionLiters,
            event.vitals.carbonDioxideProductionMlPerKg,

            // Body Metrics
            event.bodyMetrics.bodyWeightKg,
            event.bodyMetrics.bodyMetricsGranularData,

            // Blood Pressure
            event.bloodPressure.bloodPressureAverage,
            event.bloodPressure.bloodPressureGranularData,

            // Hydration
            event.hydration.waterTotalConsumptionMl,
            event.hydration.hydrationAmountGranularData,
            event.hydration.hydrationLevelGranularData,

            // Heart Rate
            event.heartRate.hrResting,
            event.heartRate.hrMinimum,
            event.heartRate.hrAverage,
            event.heartRate.hrMaximum,
            event.heartRate.hrAvgGranularData,
            event.heartRate.hrVariabilitySdnnMsAverage,
            event.heartRate.hrResting7daysAvg,
            event.heartRate.hrVariabilitySdnnMsData,
            event.heartRate.hrRestingGranularData,

            // Mood
            event.mood.moodMinimumScale,
            event.mood.moodAvgScale,
            event.mood.moodMaximumScale,
            event.mood.moodGranularData,
            event.mood.moodDeltaScale,

            // Nutrition
            event.nutrition.totalCalorieIntakeKcal,
            event.nutrition.basalMetabolicRateKcal,
            event.nutrition.sugarIntakeGrams,
            event.nutrition.proteinIntakeGrams,
            event.nutrition.totalFatIntakeGrams,
            event.nutrition.saturatedFatIntakeGrams,
            event.nutrition.calciumIntakeMilligrams,
            event.nutrition.cholesterolIntakeGrams,
            event.nutrition.dietaryFiberIntakeGrams,
            event.nutrition.sodiumIntakeMilligrams,
            event.nutrition.potassiumIntakeMilligrams,

            // Blood Oxygen
            event.oxygenation.avgSaturationPercentage,
            event.oxygenation.saturationGranularData,
            event.oxygenation.vo2mWorkingLevel,
            event.oxygenation.activityGranularData,

            // Body Temperature
            null,
            null,
            null,
            event.temperature.temperatureGranularData,
            null,
            null,
            null,

            // Menstruation
            event.menstruation.cycleDay,
            event.menstruation.cycleLengthDays,
            event.menstruation.predictedCycleLengthDays,
            event.menstruation.currentPhase,
            event.menstruation.lengthOfCurrentPhaseDays,
            event.menstruation.daysUntilNextPhase,
            null,
            event.menstruation.menstruationFlowGranularData,
        )
    }
}
