/*
 * One timestamped hrvSdnn sample, read and written by Moshi under the keys datetime and hrv_sdnn.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class HrvSdnnGranularDataSvModel(
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "hrv_sdnn") val hrvSdnn: Double
)
