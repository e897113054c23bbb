/*
 * Holds nullable client UUID, user ID and environment values.
 */
package norlevex

internal data class RemoteLogPII(
    val clientUUID: String?,
    val userID: String?,
    val environment: String?,
)
