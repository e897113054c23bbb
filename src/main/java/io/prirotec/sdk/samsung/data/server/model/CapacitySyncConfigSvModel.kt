/*
 * Carries the seven integer settings of a server capacity sync configuration, each bound to a
 * snake_case JSON key; all are non-null, so every key must be present for the model to be built.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CapacitySyncConfigSvModel(
    @Json(name = "capacity_sync_weight_no_data") val capacitySyncWeightNoData: Int,
    @Json(name = "capacity_sync_weight_new_data") val capacitySyncWeightNewData: Int,
    @Json(name = "capacity_sync_weight_same_data") val capacitySyncWeightSameData: Int,
    @Json(name = "capacity_sync_weight_different_data") val capacitySyncWeightDifferentData: Int,
    @Json(name = "capacity_sync_interval_in_hours") val capacitySyncIntervalInHours: Int,
    @Json(name = "capacity_sync_max_weight") val capacitySyncMaxWeight: Int,
    @Json(name = "capacity_sync_max_weight_sleep") val capacitySyncMaxWeightSleep: Int
)
