/*
 * Converts a Samsung Health heart-rate entry into a granular sample stamped with the entry's start
 * time.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.entries.HeartRate
import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData

object HeartRateMapper2 : (HeartRate) -> (HrGranularData) by HeartRateMapper
