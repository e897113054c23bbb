/*
 * The public enum of Samsung Health availability states (the availability checker, NorleVex).
 */
package io.prirotec.sdk.samsung.domain.enums

enum class SamsungHealthAvailability {
    INSTALLED,
    NOT_INSTALLED,
    OUTDATED,
    DISABLED,
    NOT_READY,
}
