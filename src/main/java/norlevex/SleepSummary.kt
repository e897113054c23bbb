/*
 * Bundles one sleep session's metadata and per-category measurements into a single holder.
 */
package norlevex

data class SleepSummary(
  val metadata: EventMetadata,
  val durationData: SleepRecord,
  val scoresData: SleepSessionStats,
  val heartRateData: SleepHeartRateData,
  val temperatureData: TemperatureData,
  val breathingData: BreathingData,
): HealthEvent()

typealias SleepSummaryDto = SleepSummary

typealias SHDailySleepStats = List<SleepSummary>
