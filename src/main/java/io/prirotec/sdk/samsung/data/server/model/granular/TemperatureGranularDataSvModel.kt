/*
 * Holds one temperature reading in Celsius at a datetime, together with a free-text measurement
 * type, each bound to a snake_case JSON key.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TemperatureGranularDataSvModel(
    @Json(name = "datetime")
    val dateTime: String,
    @Json(name = "temperature_celsius")
    val temperatureCelsius: Double,
    @Json(name = "measurement_type")
    val measurementType: String,
)
