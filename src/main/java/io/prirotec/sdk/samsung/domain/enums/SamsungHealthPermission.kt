/*
 * Lists the Samsung Health data kinds the SDK can request access to. It also holds the intent
 * action and extra keys used to report whether they were granted.
 */
package io.prirotec.sdk.samsung.domain.enums

/**
 * The list of all available permissions.
 */
@Suppress("MemberVisibilityCanBePrivate")
enum class SamsungHealthPermission {
    ACTIVITY_SUMMARY,
    BLOOD_GLUCOSE,
    BLOOD_OXYGEN,
    BLOOD_PRESSURE,
    BODY_COMPOSITION,
    EXERCISE,
    EXERCISE_LOCATION,
    FLOORS_CLIMBED,
    HEART_RATE,
    NUTRITION,
    SLEEP,
    STEPS,
    WATER_INTAKE;

    /**
     * The granted and partially granted extras are separate keys, so a receiver reads both to tell
     * full from partial consent.
     */
    companion object {
        /**
         * The action sent by the SDK with the permissions statuses.
         */
        const val ACTION_SAMSUNG_HEALTH_PERMISSIONS = "io.prirotec.intent.action.SAMSUNG_HEALTH_PERMISSIONS"

        /**
         * The value indicating if all permissions have been granted.
         */
        const val EXTRA_SAMSUNG_HEALTH_PERMISSIONS_GRANTED = "io.prirotec.intent.extra.SAMSUNG_HEALTH_PERMISSIONS_GRANTED"

        /**
         * The value indicating if some permissions have been granted.
         */
        const val EXTRA_SAMSUNG_HEALTH_PERMISSIONS_PARTIALLY_GRANTED = "io.prirotec.intent.extra.SAMSUNG_HEALTH_PERMISSIONS_PARTIALLY_GRANTED"
    }
}
