/*
 * Converts a Samsung Health heart-rate entry into a granular sample stamped with the entry's start
 * time.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.entries.HeartRate
import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData
import kotlin.math.roundToInt

object HeartRateMapper2 : (HeartRate) -> (HrGranularData) {

    override fun invoke(p1: HeartRate): HrGranularData {
        return HrGranularData(
            dateTime = p1.startTime,
            hrBpm = p1.heartRate.roundToInt(),
        )
    }
}
