/*
 * Holds a position as latitude and longitude doubles for Moshi JSON mapping.
 */
package io.prirotec.sdk.samsung.data.server.model.complex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PositionObjectSvModel(
    @Json(name = "lat")
    val lat: Double,
    @Json(name = "lng")
    val lng: Double,
)
