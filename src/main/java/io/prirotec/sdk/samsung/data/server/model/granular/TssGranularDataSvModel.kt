/*
 * Holds one TSS sample, made of a timestamp string, interval seconds and an integer score, under
 * the snake_case JSON names declared per property.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TssGranularDataSvModel(
    @Json(name = "datetime")
    val dateTime: String,
    @Json(name = "interval_duration_seconds")
    val intervalDurationSeconds: Int,
    @Json(name = "tss_1_500_score")
    val tss1To500Score: Int,
)
