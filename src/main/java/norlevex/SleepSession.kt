/*
 * Holds one sleep session's time range, score and seconds spent in each stage.
 */
package norlevex

data class SleepSession(
    val interval: TimeRange,
    val score: Int,
    val lightStageSeconds: Int,
    val deepStageSeconds: Int,
    val remStageSeconds: Int,
    val awakeStageSeconds: Int
) {
    /**
     * Prints the class name with every field.
     */
    override fun toString(): String =
        "SleepSession(interval=$interval, score=$score, lightStageSeconds=$lightStageSeconds, " +
            "deepStageSeconds=$deepStageSeconds, remStageSeconds=$remStageSeconds, " +
            "awakeStageSeconds=$awakeStageSeconds)"
}
