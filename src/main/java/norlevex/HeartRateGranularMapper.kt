/*
 * Turns a heart-rate entry into a granular sample at its start time, rounding the rate to the
 * nearest whole bpm, so 80.4 gives 80.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.entries.HeartRate
import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData

internal object HeartRateGranularMapper : (HeartRate) -> HrGranularData by HeartRateMapper
