/*
 * Flattens a BodyEvent into the SDK's SHBodySummary by passing every field positionally to its
 * constructor, so argument order alone decides which value fills which parameter. The source label
 * is always the literal "Samsung Health". The remaining values come from the event's grouped
 * sub-objects: metadata, body composition, blood glucose, blood pressure, hydration, heart rate, mood,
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
            event.metadata.dateTime,
            "Samsung Health",
            event.metadata.wasTheUserUnderPhysicalActivity,

            // Body composition
            event.bodyComposition.waistCircumferenceCm,
            event.bodyComposition.hipCircumferenceCm,
            event.bodyComposition.chestCircumferenceCm,
            event.bodyComposition.boneCompositionPercentage,
            event.bodyComposition.muscleCompositionPercentage,
            event.bodyComposition.waterCompositionPercentage,
            event.bodyComposition.weightKg,
            event.bodyComposition.heightCm,
            event.bodyComposition.bmi,

            // Blood glucose
            event.bloodGlucose.bloodGlucoseDayAvgMgPerDl,
            event.bloodGlucose.bloodGlucoseGranularData,

            // Blood Pressure
            event.bloodPressure.bloodPressureAvg,
            event.bloodPressure.bloodPressureGranularData,

            // Hydration
            event.hydration.waterTotalConsumptionMl,
            event.hydration.hydrationAmountGranularData,
            event.hydration.hydrationLevelGranularData,

            // Heart Rate
            event.heartRate.hrMaxBpm,
            event.heartRate.hrMinimumBpm,
            event.heartRate.hrAvgBpm,
            event.heartRate.hrRestingBpm,
            event.heartRate.hrGranularDataBpm,
            event.heartRate.hrvAvgRmssd,
            event.heartRate.hrvAvgSdnn,
            event.heartRate.hrvSdnnGranularData,
            event.heartRate.hrvRmssdGranularData,

            // Mood
            event.mood.moodMinimumScale,
            event.mood.moodAvgScale,
            event.mood.moodMaximumScale,
            event.mood.moodGranularData,
            event.mood.moodDeltaScale,

            // Nutrition
            event.nutrition.foodIntake,
            event.nutrition.caloriesIntake,
            event.nutrition.proteinIntakeG,
            event.nutrition.sugarIntakeG,
            event.nutrition.fatIntakeG,
            event.nutrition.transFatIntakeG,
            event.nutrition.carbohydratesIntakeG,
            event.nutrition.fiberIntakeG,
            event.nutrition.alcoholIntakeG,
            event.nutrition.sodiumIntakeMg,
            event.nutrition.cholesterolIntakeMg,

            // Blood Oxygen
            event.oxygenation.saturationAvgPercentage,
            event.oxygenation.saturationGranularData,
            event.oxygenation.vo2MaxMlPerMinPerKg,
            event.oxygenation.vo2GranularData,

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
