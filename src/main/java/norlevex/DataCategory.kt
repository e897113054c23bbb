/*
 * The authorization category enum: each constant names one authorization whose expiry
 * PreferenceRepository stores under the constant's name.
 */
package norlevex

enum class DataCategory {
    USERS,
    SAMSUNG_HEALTH,
    STEPS,
    CALORIES,
}
