/*
 * Maps a Samsung Health heart rate entry to granular data, keeping its start time and rounding the
 * rate to the nearest whole number, e.g. 72.5 becomes 73.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.entries.HeartRate

import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData

object HeartRateMapper3 : Function1<HeartRate, HrGranularData> by HeartRateMapper
