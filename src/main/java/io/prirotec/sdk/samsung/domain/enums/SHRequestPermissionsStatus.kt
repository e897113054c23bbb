/*
 * Stand-in for the missing public enum answered by a permission request, written from its callers
 * (SamsungHealthPermissionRequester and NorleVex).
 */
package io.prirotec.sdk.samsung.domain.enums

enum class SHRequestPermissionsStatus {
    ALREADY_GRANTED,
    REQUEST_SENT,
}
