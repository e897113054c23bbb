/*
 * Fetches the capacity sync config from the API. On any failure except coroutine cancellation it
 * falls back to fixed defaults, so callers always get a config.
 */
package norlevex

import java.util.concurrent.CancellationException

import timber.log.Timber

class ConfigRepository internal constructor(
    private val configApiService: CapacitySyncApi
) {
    suspend fun fetchCapacitySyncConfig(): CapacitySyncConfig {
        return try {
            // A null body or a null mapping result throws here, so both cases also end in the
            // defaults.
            configApiService.fetchCapacitySyncConfig("application/json")
                .body()
                ?.toCapacitySyncConfig()
                ?.also { Timber.i("Fetched capacity sync config successfully!") }
                ?: error("Required value was null.")
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller's coroutine is not swallowed as a fetch
            // failure.
            throw e
        } catch (e: Exception) {
            Timber.i("Failed to fetch capacity sync config, using default values!")
            CapacitySyncConfig(
                weightNoData = 14,
                weightNewData = 25,
                weightSameData = 10,
                weightDifferentData = 15,
                intervalInHours = 4,
                maxWeight = 100,
                maxWeightSleep = 200,
            )
        }
    }
}
