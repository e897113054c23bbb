/*
 * Groups mood scale statistics and granular samples, every field nullable.
 */
package norlevex

data class MoodData(
    val moodMinimumScale: Double?,
    val moodAvgScale: Double?,
    val moodMaximumScale: Double?,
    val moodGranularData: List<MoodGranularData>?,
    val moodDeltaScale: Double?
)
