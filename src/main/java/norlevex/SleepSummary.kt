/*
 * Bundles one sleep session's metadata and per-category measurements into a single holder.
 */
package norlevex

data class SleepSummary(
  val metadata: EventMetadata,
  val durationData: SleepRecord,
  val scoresData: SessionStats,
  val heartRateData: HeartRateSummary,
  val temperatureData: TemperatureData,
  val breathingData: BreathingData,
): BaseHolder()
