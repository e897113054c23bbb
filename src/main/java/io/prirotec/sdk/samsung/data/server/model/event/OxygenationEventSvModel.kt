/*
 * Declares the oxygenation event payload: four required identifying fields plus optional
 * saturation and VO2 readings, each mapped to its snake_case JSON key through @Json.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.prirotec.sdk.samsung.data.server.model.granular.SaturationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.Vo2GranularDataSvModel

/**
 * With generateAdapter set, Moshi resolves this class to OxygenationEventSvModelJsonAdapter by
 * name, so renaming either one breaks the lookup.
 */
@JsonClass(generateAdapter = true)
data class OxygenationEventSvModel(
    @Json(name = "user_id") val userID: String,
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "sources_of_data") val sourceOfData: String,
    @Json(name = "was_the_user_under_physical_activity") val wasTheUserUnderPhysicalActivity: Boolean,
    @Json(name = "saturation_avg_percentage") val saturationAvgPercentage: Double?,
    @Json(name = "saturation_granular_data_percentage") val saturationGranularDataPercentage: List<SaturationGranularDataSvModel>?,
    @Json(name = "vo2max_ml_per_min_per_kg") val vo2MaxMlPerMinPerKg: Double?,
    @Json(name = "vo2_granular_data_ml_per_min") val vo2GranularDataMlPerMin: List<Vo2GranularDataSvModel>?
)
