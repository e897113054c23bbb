/*
 * Holds one glucose reading: a datetime string and a Double value in mg/dL, both under required
 * JSON keys.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BloodGlucoseGranularDataSvModel(
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "blood_glucose_mg_per_dL") val bloodGlucoseMgPerDl: Double,
)
