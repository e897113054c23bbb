/*
 * Holds the SDK identification sent in a remote log, mapped to the JSON keys id, version and
 * framework.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RemoteLogSdkSvModel(
    @Json(name = "id") val sdkID: String,
    @Json(name = "version") val sdkVersion: String,
    @Json(name = "framework") val sdkFramework: String
)
