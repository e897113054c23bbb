/*
 * The public enum answered by a permission request (SamsungHealthPermissionRequester, NorleVex).
 */
package io.prirotec.sdk.samsung.domain.enums

enum class SHRequestPermissionsStatus {
    ALREADY_GRANTED,
    REQUEST_SENT,
}
