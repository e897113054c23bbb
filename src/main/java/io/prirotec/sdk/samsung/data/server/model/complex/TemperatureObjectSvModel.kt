/*
 * Holds a temperature in degrees Celsius, together with a string for how it was measured, for
 * Moshi JSON mapping.
 */
package io.prirotec.sdk.samsung.data.server.model.complex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TemperatureObjectSvModel(
    @Json(name = "temperature_celsius")
    val temperatureCelsius: Double,
    @Json(name = "measurement_type")
    val measurementType: String,
)
