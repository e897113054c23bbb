/*
 * The scores group of a sleep summary, built by
 * SleepSummaryRepository; the order follows SleepSummarySvModel's score block.
 */
package norlevex

data class SleepSessionStats(
    val sleepQualityRating1To5Score: Int?,
    val sleepEfficiency1To100Score: Int?,
    val sleepGoalSeconds: Int?,
    val sleepContinuity1To5Score: Int?,
    val sleepContinuity1To5Rating: Int?,
)
