/*
 * Holds one blood pressure event as the server sends and receives it in JSON: the user, a
 * timestamp, the data source, an activity flag, and two optional lists of daily averages and
 * granular samples. The Json annotations fix the wire keys, and copyWithoutUserId returns a copy without
 * the identity or the granular list but keeps the averages.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.prirotec.sdk.samsung.data.server.model.complex.BloodPressureObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.BloodPressureGranularDataSvModel

/**
 * With generateAdapter set, Moshi reads and writes this class through
 * BloodPressureEventSvModelJsonAdapter, where the four non-null fields are required keys and both
 * lists may be absent.
 */
@JsonClass(generateAdapter = true)
internal data class BloodPressureEventSvModel(

    @Json(name = "user_id")
    val userID: String,

    @Json(name = "datetime")
    val dateTime: String,

    @Json(name = "sources_of_data")
    val sourceOfData: String,

    @Json(name = "was_the_user_under_physical_activity")
    val wasTheUserUnderPhysicalActivity: Boolean,

    @Json(name = "blood_pressure_day_avg_systolic_diastolic_bp_number")
    val bloodPressureDayAvgSystolicDiastolicBpNumber: List<BloodPressureObjectSvModel>?,

    @Json(name = "blood_pressure_granular_data_systolic_diastolic_bp_number")
    val bloodPressureGranularDataSystolicDiastolicBpNumber: List<BloodPressureGranularDataSvModel>?
) {
    // Copy with an empty user id and without the granular samples.
    fun copyWithoutUserId() = copy(userID = "", bloodPressureGranularDataSystolicDiastolicBpNumber = null)
}
