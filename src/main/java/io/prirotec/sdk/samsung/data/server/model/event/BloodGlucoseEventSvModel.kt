/*
 * Carries one blood glucose reading with user, time, source and activity flag required, while the
 * daily average and the granular list may be null.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.prirotec.sdk.samsung.data.server.model.granular.BloodGlucoseGranularDataSvModel

@JsonClass(generateAdapter = true)
internal data class BloodGlucoseEventSvModel(

    @Json(name = "user_id")val userID: String,

    @Json(name = "datetime")val dateTime: String,

    @Json(name = "sources_of_data")val sourceOfData: String,

    @Json(name = "was_the_user_under_physical_activity")val wasTheUserUnderPhysicalActivity: Boolean,

    @Json(name = "blood_glucose_day_avg_mg_per_dL_number")val bloodGlucoseDayAvgMgPerDlNumber:
        Double?,

    @Json(name = "blood_glucose_granular_data_mg_per_dL_number")val bloodGlucoseGranularDataMgPerDlNumber:
        List<BloodGlucoseGranularDataSvModel>?
)
