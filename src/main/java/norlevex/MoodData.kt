/*
 * Groups mood scale statistics and granular samples, every field nullable.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.MoodGranularData

data class MoodData(
    val moodMinimumScale: Double?,
    val moodAvgScale: Double?,
    val moodMaximumScale: Double?,
    val moodGranularData: List<MoodGranularData>?,
    val moodDeltaScale: Double?
)
