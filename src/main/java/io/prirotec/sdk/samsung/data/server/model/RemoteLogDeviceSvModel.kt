/*
 * Moshi model describing a device by brand, model and OS version, all of them required non-null
 * strings.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class RemoteLogDeviceSvModel(
    @Json(name = "brand") val deviceBrand: String,
    @Json(name = "model") val deviceModel: String,
    @Json(name = "os_version") val deviceOsVersion: String,
)
