/*
 * Holds a speed and a direction, both required, read from and written to snake_case JSON keys.
 */
package io.prirotec.sdk.samsung.data.server.model.complex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class VelocityObjectSvModel(

    @Json(name = "speed_meters_per_second")val speedMetersPerSecond: Double,

    @Json(name = "direction")val direction: String
)
