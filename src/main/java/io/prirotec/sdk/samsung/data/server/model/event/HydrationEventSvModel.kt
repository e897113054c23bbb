package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.prirotec.sdk.samsung.data.server.model.granular.HydrationAmountGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HydrationLevelGranularDataSvModel

/**
 * Server model of a hydration event.
 *
 * @property userID Unique identifier of the user.
 * @property dateTime Date and time of the event.
 * @property sourceOfData Source of hydration data.
 * @property wasTheUserUnderPhysicalActivity Flag indicating if the user was under physical activity.
 * @property waterTotalConsumptionMlNumber Total water consumed in milliliters.
 * @property hydrationAmountGranularDataMlNumber Detailed data on hydration amount in milliliters.
 * @property hydrationLevelGranularDataPercentageNumber Detailed data on hydration level percentage.
 */
@JsonClass(generateAdapter = true)
internal data class HydrationEventSvModel(
  @Json(name = "user_id") val userID: String,
  @Json(name = "datetime") val dateTime: String,
  @Json(name = "sources_of_data") val sourceOfData: String,
  @Json(name = "was_the_user_under_physical_activity") val wasTheUserUnderPhysicalActivity: Boolean,
  @Json(name = "water_total_consumption_ml_number") val waterTotalConsumptionMlNumber: Double?,
  @Json(name = "hydration_amount_granular_data_ml_number") val hydrationAmountGranularDataMlNumber: List<HydrationAmountGranularDataSvModel>?,
  @Json(name = "hydration_level_granular_data_percentage_number") val hydrationLevelGranularDataPercentageNumber: List<HydrationLevelGranularDataSvModel>?,
)
