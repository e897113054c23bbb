/*
 * Syncs one day's sleep summaries from Samsung Health to the uploader, throttled by a per-date
 * registry that records the last try, a hash of the last uploaded list and the capacity used so
 * far. `syncSleepSummaries` reads the config and registry, then either skips the date, fetches and uploads, or
 * only charges capacity, and saves an updated registry after each fetch. Errors become a failed
 * `Result`, apart from coroutine cancellation, and every failure is logged before returning.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.enums.SHSyncStatus
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class SyncSleepSummariesUseCase(
    private val logger: SyncLogger,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val configRepository: ConfigRepository,
    private val capacitySyncRegistryRepository: CapacitySyncRepository,
    private val sleepSummaryRepository: SleepSummaryRepository,
    private val transmissionRepository: HealthDataUploader,
    private val buildSleepSummaryIntervalUseCase: BuildSleepSummaryIntervalUseCase
) {

    /**
     * Returns SYNCED when data was uploaded, matched the last upload, or the date was skipped for
     * capacity or retry timing. Returns RECORDS_NOT_FOUND only when a fetch came back empty.
     */
    suspend fun syncSleepSummaries(date: LocalDate): Result<SHSyncStatus> {
        val result: Result<SHSyncStatus> = try {
            val dataType = DataType.SLEEP_SUMMARY
            val config = configRepository.fetchCapacitySyncConfig()
            // A failed registry read is treated like a missing one, so the date is handled as a
            // first sync.
            val registry = capacitySyncRegistryRepository.findRecord(dataType, date).getOrNull()

            if (registry == null) {
                // First sync for this date
                val sleepSummaries = fetchSleepSummaries(date)

                if (sleepSummaries.isEmpty()) {
                    // The hash is null because nothing was uploaded. A later try that finds data
                    // then takes the `registry.lastHash == null` branch and charges weightNewData
                    // instead of weightDifferentData.
                    val newRegistry = CapacitySyncRegistry(
                        dataType,
                        date,
                        Instant.now(),
                        null,
                        config.weightNoData
                    )

                    capacitySyncRegistryRepository.insertRecord(newRegistry)

                    logger.debug("No data for sleep summaries: $newRegistry")

                    Result.success(SHSyncStatus.RECORDS_NOT_FOUND)
                } else {
                    // `map` runs every upload before the first failure is rethrown. The registry
                    // is then never saved, so the next call treats the date as a first sync again
                    // and repeats all the uploads.
                    sleepSummaries.map { transmissionRepository.uploadSleepSummary(it, true) }.forEach { it.getOrThrow() }

                    val newRegistry = CapacitySyncRegistry(
                        dataType,
                        date,
                        Instant.now(),
                        sleepSummaries.hashCode(),
                        config.weightNewData
                    )

                    capacitySyncRegistryRepository.insertRecord(newRegistry)

                    logger.debug("New data for sleep summaries: $newRegistry")

                    Result.success(SHSyncStatus.SYNCED)
                }
            } else if (registry.capacity >= config.maxWeightSleep) {
                logger.debug("Capacity (${registry.capacity}) for sleep summaries of: $date")

                Result.success(SHSyncStatus.SYNCED)
            } else {
                // `toHours` truncates, so a last try 5 h 59 min ago counts as 5. With intervalInHours 6
                // that date is still skipped.
                val hoursSinceLastTry = Duration.between(registry.lastTry, Instant.now()).toHours().toInt()

                if (hoursSinceLastTry < config.intervalInHours) {
                    logger.debug("Last try ($hoursSinceLastTry) for sleep summaries of: $date")

                    Result.success(SHSyncStatus.SYNCED)
                } else {
                    val sleepSummaries = fetchSleepSummaries(date)

                    if (sleepSummaries.isEmpty()) {
                        val updatedRegistry = registry.copy(
                            lastTry = Instant.now(),
                            capacity = registry.capacity + config.weightNoData
                        )

                        capacitySyncRegistryRepository.insertRecord(updatedRegistry)

                        logger.debug("No data for sleep summaries: $updatedRegistry")

                        Result.success(SHSyncStatus.RECORDS_NOT_FOUND)
                    } else {
                        val hash = sleepSummaries.hashCode()

                        // The list's `hashCode` stands in for its contents. An equal hash skips
                        // the upload but still charges weightNoData and moves lastTry
                        // forward.
                        if (registry.lastHash == hash) {
                            val updatedRegistry = registry.copy(
                                lastTry = Instant.now(),
                                capacity = registry.capacity + config.weightNoData
                            )

                            capacitySyncRegistryRepository.insertRecord(updatedRegistry)

                            logger.debug("Same data for sleep summaries: $updatedRegistry")

                            Result.success(SHSyncStatus.SYNCED)
                        } else {
                            sleepSummaries.map { transmissionRepository.uploadSleepSummary(it, true) }.forEach { it.getOrThrow() }

                            // A null hash means every earlier try found no data, so this data
                            // counts as new rather than changed.
                            if (registry.lastHash == null) {
                                val updatedRegistry = registry.copy(
                                    lastTry = Instant.now(),
                                    lastHash = hash,
                                    capacity = registry.capacity + config.weightNewData
                                )

                                capacitySyncRegistryRepository.insertRecord(updatedRegistry)

                                logger.debug("New data for sleep summaries: $updatedRegistry")
                            } else {
                                val updatedRegistry = registry.copy(
                                    lastTry = Instant.now(),
                                    lastHash = hash,
                                    capacity = registry.capacity + config.weightDifferentData
                                )

                                capacitySyncRegistryRepository.insertRecord(updatedRegistry)

                                logger.debug("Different data for sleep summaries: $updatedRegistry")
                            }

                            Result.success(SHSyncStatus.SYNCED)
                        }
                    }
                }
            }
        } catch (e: UnknownHostException) {
            // A failed host lookup is reported as a timeout.
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            // Samsung Health error codes mapped to SDK exceptions
            val exception = when (e.errorCode) {
                // Only these four codes become SDK exceptions. Any other code passes through as
                // the original HealthDataException.
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }

            Result.failure(exception)
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation propagating instead of turning it into a
            // failed result.
            if (e is CancellationException) {
                throw e
            }

            Result.failure(e)
        }

        // Logging happens after the try so all three catch paths share it. The result is returned
        // unchanged.
        result.exceptionOrNull()?.let { throwable ->
            val message = "Failed to sync sleep summaries for date: $date"

            Timber.e(throwable, message)
        }

        return result
    }

    /**
     * Builds the query interval on the caller's context and runs only the repository read on the
     * injected dispatcher. An interval failure throws from `getOrThrow` and reaches the catch
     * blocks in `sync`.
     */
    private suspend fun fetchSleepSummaries(date: LocalDate) = run {
        logger.debug("Syncing sleep summaries for date: $date")

        val interval = buildSleepSummaryIntervalUseCase(date).getOrThrow()

        logger.debug("Fetching sleep summaries for interval: $interval")

        withContext(coroutineDispatcher) {
            sleepSummaryRepository.getSleepSummary(interval).getOrThrow()
        }
    }
}
