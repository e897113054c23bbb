/*
 * Maps a water intake data point to hydration granular data, returning null when the point has no
 * amount.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.request.DataType.WaterIntakeType
import io.prirotec.sdk.samsung.domain.model.granular.HydrationAmountGranularData

internal object HydrationPointMapper : Function1<HealthDataPoint, HydrationAmountGranularData?> {
    override fun invoke(dataPoint: HealthDataPoint): HydrationAmountGranularData? {
        // The duration is the number of seconds from start to end through secondsBetween, or 0
        // when endTime is null. The amount is converted to Double.
        return dataPoint.getValue(WaterIntakeType.AMOUNT)?.let { amountMl ->
            HydrationAmountGranularData(
                dataPoint.startTime,
                dataPoint.endTime?.let { endTimeNotNull ->
                    dataPoint.startTime.secondsBetween(endTimeNotNull)
                } ?: 0,
                amountMl.toDouble()
            )
        }
    }
}
