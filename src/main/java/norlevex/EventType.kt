/*
 * The remote log data type enum: the kind of record a remote log entry is
 * about (the constants the uploader, the repositories and EventTypeMapper name).
 */
package norlevex

enum class EventType {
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
    TEMPERATURE_EVENT,
    STEPS_EVENT,
    CALORIES_EVENT,
}
