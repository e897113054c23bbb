/*
 * Holds one saturation sample for JSON: a timestamp string and a percentage as a Double.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaturationGranularDataSvModel(
    @Json(name = "datetime")
    val dateTime: String,
    @Json(name = "saturation_percentage")
    val saturationPercentage: Double
)
