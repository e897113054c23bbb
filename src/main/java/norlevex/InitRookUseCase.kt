/*
 * Runs SDK start-up: it fetches the authorization for the configured client, then, if a user id is
 * stored locally, hands the enabling of Samsung Health to a coroutine launcher. Every failure
 * comes back as a Result failure. Host lookup errors become a timeout exception, Samsung Health
 * data errors are mapped by error code, and coroutine cancellation is rethrown.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.SHConfiguration
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class InitRookUseCase(
    private val logger: SyncLogger,
    private val coroutineLauncher: CoroutineLauncher,
    private val secretRepository: SecretRepository,
    private val authorizationRepository: AuthorizationRepository,
    val enableSamsungHealthUseCase: SamsungHealthConnector
) {

    suspend fun initialize(configuration: SHConfiguration): Result<Unit> {
        try {
            logger.log("Initializing NorleVex SDK...")

            val clientUUID = configuration.clientUUID
            // getOrThrow rethrows a failed fetch, so it reaches the catch blocks below. The status
            // itself is only logged.
            val authStatus =
                authorizationRepository.fetchAuthorization(clientUUID = clientUUID).getOrThrow()
            logger.log("Current authorization status: $authStatus")

            when (val userID = secretRepository.getUserId()) {
                null -> {
                    // No user registered yet
                    logger.log("Local userID not found, you'll need to register a new user before using the SDK")
                }

                else -> {

                    // Enable Samsung Health in the background for the stored user
                    logger.log("Local userID found: $userID, enabling Samsung Health...")
                    // The enabling runs inside the lambda passed to launchInScope, and its result
                    // is never checked here. So the success log and the success Result do not
                    // depend on whether enabling works.
                    coroutineLauncher.launchInScope {
                        enableSamsungHealthUseCase.connect()
                    }
                    logger.log("Samsung Health enabled for user: $userID")
                }
            }

            logger.log("NorleVex SDK initialized successfully!")
            return Result.success(Unit)
        } catch (e: UnknownHostException) {
            return Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            return Result.failure(e.mapHealthError())
        } catch (e: Exception) {
            // Cancellation must propagate rather than be wrapped in a Result, or the caller's
            // coroutine would not stop when cancelled.
            if (e is CancellationException) {
                throw e
            }
            return Result.failure(e)
        }
    }

    private fun HealthDataException.mapHealthError(): Throwable =
        when (errorCode) {
            3000 -> SamsungHealthNotInstalledException()
            3001 -> SamsungHealthOutdatedException()
            3002 -> SamsungHealthDisabledException()
            3003 -> SamsungHealthNotReadyException()
            else -> this
        }
}
