/*
 * Stand-in for the missing public enum of Samsung Health availability states, written from its
 * callers (the availability checker and NorleVex).
 */
package io.prirotec.sdk.samsung.domain.enums

enum class SamsungHealthAvailability {
    INSTALLED,
    NOT_INSTALLED,
    OUTDATED,
    DISABLED,
    NOT_READY,
}
