/*
 * Moshi model carrying only the data source string, under the key data_source.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class DeleteUserFromRookSvModel(
    @Json(name = "data_source") val dataSource: String,
)
