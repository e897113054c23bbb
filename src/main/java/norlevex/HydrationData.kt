/*
 * Groups total water intake in millilitres with amount and level lists, any of which may
 * be null.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.HydrationAmountGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HydrationLevelGranularData

data class HydrationData(
    val waterTotalConsumptionMl: Double?,
    val hydrationAmountGranularData: List<HydrationAmountGranularData>?,
    val hydrationLevelGranularData: List<HydrationLevelGranularData>?,
)
