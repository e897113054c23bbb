/*
 * The body that turns a data source on or off
 * for a user, with the keys sources_of_data and status of ChangeStatusSvModelJsonAdapter.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ChangeStatusSvModel(
    @Json(name = "sources_of_data") val sourceOfData: String,
    @Json(name = "status") val status: Boolean,
)
