/*
 * Holds one sleep session's time range, score and seconds spent in each stage.
 */
package norlevex

data class SleepSession2(
    val interval: TimeRange,
    val score: Int,
    val lightStageSeconds: Int,
    val deepStageSeconds: Int,
    val remStageSeconds: Int,
    val awakeStageSeconds: Int
) {
    /**
     * Prints under the name SleepSession rather than the class name, listing every field.
     */
    override fun toString(): String =
        "SleepSession(interval=$interval, score=$score, lightStageSeconds=$lightStageSeconds, " +
            "deepStageSeconds=$deepStageSeconds, remStageSeconds=$remStageSeconds, " +
            "awakeStageSeconds=$awakeStageSeconds)"
}
