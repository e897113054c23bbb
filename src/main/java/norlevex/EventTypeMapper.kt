/*
 * Maps each DataType to the EventType it is reported under. The when is an expression, so a
 * DataType constant without a branch fails compilation.
 */
package norlevex

object EventTypeMapper {
    fun mapToEventType(dataType: DataType): EventType = when (dataType) {
        DataType.SLEEP_SUMMARY -> EventType.SLEEP_SUMMARY
        DataType.PHYSICAL_SUMMARY -> EventType.PHYSICAL_SUMMARY
        DataType.BODY_SUMMARY -> EventType.BODY_SUMMARY
        DataType.PHYSICAL_EVENT -> EventType.PHYSICAL_EVENT
        DataType.BLOOD_GLUCOSE_EVENT -> EventType.BLOOD_GLUCOSE_EVENT
        DataType.BLOOD_PRESSURE_EVENT -> EventType.BLOOD_PRESSURE_EVENT
        DataType.BODY_METRICS_EVENT -> EventType.BODY_METRICS_EVENT
        DataType.HEART_RATE_BODY_EVENT -> EventType.HEART_RATE_BODY_EVENT
        DataType.HEART_RATE_PHYSICAL_EVENT -> EventType.HEART_RATE_PHYSICAL_EVENT
        DataType.HYDRATION_EVENT -> EventType.HYDRATION_EVENT
        DataType.OXYGENATION_BODY_EVENT -> EventType.OXYGENATION_BODY_EVENT
        DataType.OXYGENATION_PHYSICAL_EVENT -> EventType.OXYGENATION_PHYSICAL_EVENT
        DataType.NUTRITION_EVENT -> EventType.NUTRITION_EVENT
        DataType.STEPS_EVENT -> EventType.STEPS_EVENT
        DataType.CALORIES_EVENT -> EventType.CALORIES_EVENT
    }
}
