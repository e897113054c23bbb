/*
 * The domain granular sample TemperatureGranularData (body temperature);
 * the fields follow TemperatureGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class TemperatureGranularData(
    val dateTime: Instant,
    val temperatureCelsius: Double,
    val measurementType: String,
)
