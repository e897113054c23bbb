/*
 * The project's enum of synced data kinds. Its names are what the sync registries store in their
 * data_type columns, and they mirror EventType. It is not the Samsung SDK's DataType: files that
 * import that one keep getting it.
 */
package norlevex

enum class DataType {
    SLEEP_SUMMARY,
    PHYSICAL_SUMMARY,
    BODY_SUMMARY,
    PHYSICAL_EVENT,
    BLOOD_GLUCOSE_EVENT,
    BLOOD_PRESSURE_EVENT,
    BODY_METRICS_EVENT,
    HEART_RATE_BODY_EVENT,
    HEART_RATE_PHYSICAL_EVENT,
    HYDRATION_EVENT,
    OXYGENATION_BODY_EVENT,
    OXYGENATION_PHYSICAL_EVENT,
    NUTRITION_EVENT,
    STEPS_EVENT,
    CALORIES_EVENT,
}
