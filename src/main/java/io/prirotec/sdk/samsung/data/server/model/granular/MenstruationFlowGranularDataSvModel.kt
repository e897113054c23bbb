package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Granular menstruation flow data item
 */
@JsonClass(generateAdapter = true)
data class MenstruationFlowGranularDataSvModel(
  @Json(name = "datetime") val dateTime: String,
  @Json(name = "flow_ml") val flowMl: Double
) {

}
