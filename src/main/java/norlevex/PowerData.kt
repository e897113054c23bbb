/*
 * The power group of a physical event, built by PhysicalEventRepositoryImpl.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.PowerGranularData

data class PowerData(
    val powerAvgWatts: Double?,
    val powerMaximumWatts: Double?,
    val powerGranularData: List<PowerGranularData>?,
)
