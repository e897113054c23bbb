/*
 * Moshi model for one log entry: level and action are required strings, while data type, its
 * timestamp, via origin and extra may be null.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class RemoteLogInfoSvModel(
    @Json(name = "level") val infoLevel: String,
    @Json(name = "action") val infoAction: String,
    @Json(name = "data_type") val infoDataType: String?,
    @Json(name = "data_datetime") val infoDataTypeTimestamp: String?,
    @Json(name = "via") val infoOrigin: String?,
    @Json(name = "extra") val infoExtra: String?,
)
