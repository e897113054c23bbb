/*
 * Maps a blood oxygen data point to granular saturation data stamped with its start time.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.HealthDataPoint
import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData

object SaturationMapper2 {
    /**
     * A missing value returns null. Other values pass through with no range check or rounding.
     */
    val instance: (HealthDataPoint) -> SaturationGranularData? = SaturationMapper
}
