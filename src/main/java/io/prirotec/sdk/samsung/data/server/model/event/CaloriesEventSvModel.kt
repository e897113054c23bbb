/*
 * Holds one calories event whose JSON keys come from the @Json names. basal and active may be
 * null.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CaloriesEventSvModel(
    @Json(name = "user_id") val userID: String,
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "sources_of_data") val sourceOfData: String,
    @Json(name = "was_the_user_under_physical_activity") val wasTheUserUnderPhysicalActivity: Boolean,
    @Json(name = "basal_float") val basal: Double?,
    @Json(name = "active_float") val active: Double?,
) {

    /**
     * Returns a copy whose userID is an empty string, with all other fields unchanged.
     */
    fun copyWithoutUserId(): CaloriesEventSvModel = copy(userID = "")
}
