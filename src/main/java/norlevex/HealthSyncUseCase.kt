/*
 * Resets local sync state in order: it clears stored secrets, resets the remote logger, queues a
 * background log event, and clears both sync registries. Every exception is returned as a failed
 * Result. Failed host lookups become timeouts, and Samsung Health SDK codes become typed
 * exceptions.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

class HealthSyncUseCase(
    private val secretRepository: SecretRepository,
    private val dailySyncRegistryRepository: DailySyncRegistryDataSource,
    private val capacitySyncRegistryRepository: CapacitySyncRepository,
    private val remoteLogger: RemoteLogger,
) {
    suspend operator fun invoke(): Result<Unit> = try {
        secretRepository.clear()
        remoteLogger.reset()
        // Launched on the logger's scope without waiting, so the Result does not depend on the log
        // write finishing.
        remoteLogger.scope.launch { LifecycleObserverBridge(remoteLogger)() }
        // getOrThrow turns a failed clear into an exception for the catch blocks below. It also
        // stops the second registry from being cleared.
        dailySyncRegistryRepository.clearRecords().getOrThrow()
        capacitySyncRegistryRepository.clearRecords().getOrThrow()
        Result.success(Unit)
    } catch (error: UnknownHostException) {
        Result.failure(TimeoutErrors.timeoutException)
    } catch (error: HealthDataException) {
        // Samsung Health error codes are reported as SDK exceptions
        val mapped: Throwable = when (error.errorCode) {
            3000 -> SamsungHealthNotInstalledException()
            3001 -> SamsungHealthOutdatedException()
            3002 -> SamsungHealthDisabledException()
            3003 -> SamsungHealthNotReadyException()
            else -> error
        }
        Result.failure(mapped)
    } catch (error: Exception) {
        // Cancellation is rethrown so the coroutine still stops instead of returning a failure.
        if (error is CancellationException) throw error
        Result.failure(error)
    }
}
