/*
 * Holds one blood pressure reading for server JSON: a datetime string with systolic_bp and
 * diastolic_bp doubles.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class BloodPressureGranularDataSvModel(
    @Json(name = "datetime")
    val dateTime: String,

    @Json(name = "systolic_bp")
    val systolicBp: Double,

    @Json(name = "diastolic_bp")
    val diastolicBp: Double
)
