/*
 * Carries a datetime string, an interval length in whole seconds and a hydrationAmountMl value,
 * each bound to its snake_case JSON key.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class HydrationAmountGranularDataSvModel(
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "interval_duration_seconds") val intervalDurationSeconds: Int,
    @Json(name = "hydration_amount_ml") val hydrationAmountMl: Double
)
