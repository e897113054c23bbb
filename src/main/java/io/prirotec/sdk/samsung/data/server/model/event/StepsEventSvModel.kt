/*
 * Holds a step-count event whose accumulated step total may be null, with each property mapped to
 * a snake_case JSON key.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StepsEventSvModel(
    @Json(name = "user_id") val userID: String,
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "sources_of_data") val sourceOfData: String,
    @Json(name = "was_the_user_under_physical_activity") val wasTheUserUnderPhysicalActivity: Boolean,
    @Json(name = "accumulated_steps_int") val accumulatedSteps: Int?
) {
    /**
     * Returns a copy with userID replaced by an empty string and every other field kept.
     */
    fun copyWithoutUserId() = copy(userID = "")
}
