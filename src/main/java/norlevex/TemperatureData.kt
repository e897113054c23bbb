/*
 * The temperature group of sleep and body summaries; its construction sites pass the granular
 * samples only.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.TemperatureGranularData

data class TemperatureData(
    val temperatureGranularData: List<TemperatureGranularData>?,
)
