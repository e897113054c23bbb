/*
 * Describes one remote log entry sent to the server: a timestamp, optional user, client and
 * environment strings, the platform, and nested SDK, device and info objects.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RemoteLogSvModel(
    @Json(name = "action_datetime") val timestamp: String,
    @Json(name = "user_id") val userID: String?,
    @Json(name = "client_uuid") val clientUUID: String?,
    @Json(name = "platform") val platform: String,
    @Json(name = "environment") val environment: String?,
    @Json(name = "sdk") val sdk: RemoteLogSdkSvModel,
    @Json(name = "device_info") val device: RemoteLogDeviceSvModel,
    @Json(name = "log_info") val info: RemoteLogInfoSvModel
)
