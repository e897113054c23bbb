/*
 * Maps each DataType to the EventType it is reported under. The when is an expression, so a
 * DataType constant without a branch fails compilation.
 */
package norlevex

object EventTypeMapper {
    fun mapToEventType(dataType: DataType): EventType = when (dataType) {
        DataType.SLEEP -> EventType.SLEEP_SUMMARY
        DataType.WORKOUT -> EventType.PHYSICAL_SUMMARY
        DataType.BODY_COMPOSITION -> EventType.BODY_SUMMARY
        // Names do not always line up: SLEEP_SESSION is reported as a physical event, not a sleep
        // type.
        DataType.SLEEP_SESSION -> EventType.PHYSICAL_EVENT
        DataType.BLOOD_GLUCOSE -> EventType.BLOOD_GLUCOSE_EVENT
        DataType.BLOOD_PRESSURE -> EventType.BLOOD_PRESSURE_EVENT
        DataType.WEIGHT -> EventType.BODY_METRICS_EVENT
        DataType.HEART_RATE -> EventType.HEART_RATE_BODY_EVENT
        DataType.HEART_RATE_VARIABILITY -> EventType.HEART_RATE_PHYSICAL_EVENT
        DataType.HYDRATION -> EventType.HYDRATION_EVENT
        DataType.OXYGEN_SATURATION -> EventType.OXYGENATION_BODY_EVENT
        DataType.BLOOD_OXYGEN -> EventType.OXYGENATION_PHYSICAL_EVENT
        DataType.NUTRITION -> EventType.NUTRITION_EVENT
        DataType.BASAL_BODY_TEMPERATURE -> EventType.TEMPERATURE_EVENT
        DataType.STEPS -> EventType.STEPS_EVENT
        DataType.CALORIES -> EventType.CALORIES_EVENT
    }
}
