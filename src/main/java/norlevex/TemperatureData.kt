/*
 * Stand-in for the missing temperature group of sleep and body summaries, written from its
 * construction sites, which pass the granular samples only.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.TemperatureGranularData

data class TemperatureData(
    val temperatureGranularData: List<TemperatureGranularData>?,
)
