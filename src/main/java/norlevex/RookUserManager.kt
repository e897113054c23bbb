/*
 * Wraps the Rook user endpoints (create user, revoke user, update timezone) and turns every
 * outcome into a Result instead of letting exceptions escape, except coroutine cancellation. Each
 * call first reads the client UUID and secret key from the secret repository, sends the composed
 * credentials with a JSON request, and then updates local state according to the HTTP status.
 * Registration saves the user ID and flushes the remote logger. Unregistration clears the user ID
 * and the logger. All three methods share the same catch chain, which maps network and Samsung
 * Health failures to domain exceptions.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.data.server.model.CreateRookUserSvModel
import io.prirotec.sdk.samsung.data.server.model.DeleteUserFromRookSvModel
import io.prirotec.sdk.samsung.data.server.model.UserTimezoneSvModel
import io.prirotec.sdk.samsung.domain.exception.SHHttpRequestException
import io.prirotec.sdk.samsung.domain.exception.SHNotInitializedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import kotlinx.coroutines.launch
import retrofit2.Response
import timber.log.Timber
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * This class is responsible for managing Rook user operations including registration,
 * authentication revocation, timezone updates, and secret management. It provides Result-based error handling.
 */
class RookUserManager internal constructor(
    private val usersApiService: RookUserApi,
    private val secretRepository: SecretRepository,
    private val remoteLogger: RemoteLogger
) {

    /**
     * Registers a new user with the Rook.
     *
     * This method creates a new user in the Rook system, handling various scenarios:
     * - Successfully creates a new user (HTTP 201)
     * - User already exists (HTTP 409) - treated as a successful scenario
     * - Other HTTP errors - treated as failures
     * Upon successful registration, the user ID is stored through the secret repository.
     * Exceptions such as unknown hosts or Samsung Health-related errors are mapped
     * to domain-specific exceptions for better error handling in the application.
     *
     * @param userId The unique identifier for the user to be registered.
     * @return A Result containing Unit on success, or a failure with appropriate exception.
     */
    suspend fun registerUser(userId: String): Result<Unit> {
        return try {
            // Built before credentials are read, but a missing UUID or secret key still throws
            // before any request is sent, and the generic catch returns it as a failure.
            val body = CreateRookUserSvModel(userID = userId, sourceOfData = "Samsung Health")

            // Fetch credentials just-in-time
            val auth = fetchCredentials()

            // The call returns a Retrofit Response rather than throwing on HTTP errors, so non-2xx
            // statuses are handled by the status switch below.
            val response = usersApiService.createUser(
                authorization = auth,
                contentType = "application/json",
                body
            )

            // Only 201 and 409 count as success here; any other status, including other 2xx codes,
            // falls to the failure branch.
            when (response.code()) {
                201 -> {
                    Timber.i("User: $userId successfully registered")
                    secretRepository.saveUserId(userId)
                    Timber.i("User: $userId saved in database")
                    remoteLogger.flush()
                    Result.success(Unit)
                }

                // Uses the same steps as 201, so callers cannot tell a new registration from an
                // existing one: both save the ID, flush the logger and return success.
                409 -> {
                    Timber.i("User: $userId already registered")
                    secretRepository.saveUserId(userId)
                    Timber.i("User: $userId saved in database")
                    remoteLogger.flush()
                    Result.success(Unit)
                }

                else -> {
                    // The failure carries the HTTP code and the server's error message; nothing is
                    // saved locally on this path.
                    val msg = ResponseErrors.extractErrorMessage(response)
                    val exception = SHHttpRequestException(response.code(), msg)
                    Timber.e(exception, "Failed to register user: $userId")
                    Result.failure(exception)
                }
            }
        } catch (e: UnknownHostException) {
            // UnknownHostException must be caught before the generic Exception clause below, or it
            // would be returned unconverted.
            Result.failure(e.toTimeoutException())
        } catch (e: HealthDataException) {
            // Example: errorCode 3002 becomes SamsungHealthDisabledException, while an unlisted
            // code such as 4000 returns the original HealthDataException unchanged.
            val exception = when (e.errorCode) {
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            Result.failure(exception)
        } catch (e: Exception) {
            // Rethrowing cancellation lets the calling coroutine stop as requested instead of
            // turning cancellation into an ordinary failure Result.
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }
    }

    /**
     * Unregisters a user from the Rook.
     *
     * This method revokes a user's authentication from the Rook system, handling various scenarios:
     * - Successfully revokes authentication (successful HTTP response)
     * - User already unregistered (HTTP 422) - treated as a successful scenario
     * - Other HTTP errors - treated as failures
     * Upon successful unregistration, the user ID is cleared from the secret repository
     * and the remote logger is cleared.
     * Exceptions such as unknown hosts or Samsung Health-related errors are mapped
     * to domain-specific exceptions for better error handling in the application.
     *
     * @param userId The unique identifier for the user to be unregistered.
     * @return A Result containing Unit on success, or a failure with appropriate exception.
     */
    suspend fun unregisterUser(userId: String): Result<Unit> {
        return try {
            // Fetch credentials just-in-time
            val auth = fetchCredentials()

            // The revoke body names only the data source; the user is identified by the separate
            // userId argument.
            val body = DeleteUserFromRookSvModel(dataSource = "Samsung Health")
            // Arguments are positional here, so their order must match the revokeUserAuth
            // signature.
            val response = usersApiService.revokeUserAuth(auth, "application/json", userId, body)

            // Any 2xx status counts as success, unlike registerUser, which checks for 201 exactly.
            if (response.isSuccessful) {
                Timber.i("User: $userId successfully unregistered")
                secretRepository.clearUserId()
            } else if (response.code() == 422) {
                Timber.i("User: $userId already unregistered")
                secretRepository.clearUserId()
            } else {
                // The early return on this path also skips the logger clearing and the local
                // cleanup below, so a failed revoke leaves local state untouched.
                val msg = ResponseErrors.extractErrorMessage(response)
                val exception = SHHttpRequestException(response.code(), msg)
                Timber.e(exception, "Failed to unregister user: $userId")
                return Result.failure(exception)
            }

            // Reached by both the success branch and the 422 branch, after the user ID has been
            // cleared.
            Timber.i("User: $userId deleted from database")

            // The logger is cleared synchronously, before the cleanup coroutine is started.
            remoteLogger.clear()
            // launch returns at once, so success is reported before ClearLocalDataAction has
            // finished. The work runs on the logger's own scope, not the caller's, so cancelling
            // the caller does not cancel it.
            remoteLogger.scope.launch {
                ClearLocalDataAction(remoteLogger)()
            }
            // Same catch chain as registerUser: host lookup failures are converted, Samsung Health
            // codes are mapped, and cancellation is rethrown.
            Result.success(Unit)
        } catch (e: UnknownHostException) {
            Result.failure(e.toTimeoutException())
        } catch (e: HealthDataException) {
            val exception = when (e.errorCode) {
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            Result.failure(exception)
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }
    }

    /**
     * Uploads the device's timezone information for a registered user.
     *
     * This method sends the user's timezone and offset information to the Rook system
     * for the specified user ID. It handles scenarios such as successful upload,
     * unknown hosts, Samsung Health-related errors, and HTTP errors.
     *
     * @param userId The unique identifier for the user whose timezone is being uploaded.
     * @param timeZone UserTimeZone object containing timezone and offset information.
     * @return A Result containing Unit on success, or a failure with appropriate exception.
     */
    suspend fun uploadUserTimezone(userId: String, timeZone: UserTimeZone): Result<Unit> {
        return try {
            // Read before the credentials and the request, so a missing client UUID fails with
            // SHNotInitializedException, returned as a failure, without any network call.
            val clientUUID = getClientUuid()
            val timezone = UserTimezoneSvModel(
                userID = userId, clientUUID = clientUUID,
                timeZone = timeZone.timezone, offset = timeZone.offset
            )
            // Fetch credentials just-in-time
            val auth = fetchCredentials()
            // The client UUID is sent twice: inside the timezone body and as part of the composed
            // credentials.
            val response = usersApiService.updateTimezone(auth, "application/json", timezone)

            // Nothing is stored locally on either branch; the method only reports the server's
            // answer.
            if (response.isSuccessful) {
                Timber.i("UserTimeZone successfully uploaded!")
                Result.success(Unit)
            } else {
                // Error extraction matches the other two methods, so callers can read the HTTP
                // code from SHHttpRequestException in the same way.
                val msg = ResponseErrors.extractErrorMessage(response)
                val exception = SHHttpRequestException(response.code(), msg)
                Timber.e(exception, "Failed to upload UserTimeZone")
                Result.failure(exception)
            }
        } catch (e: UnknownHostException) {
            Result.failure(e.toTimeoutException())
        } catch (e: HealthDataException) {
            val exception = when (e.errorCode) {
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            Result.failure(exception)
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }
    }

    /**
     * Retrieves the stored client UUID from the secret repository.
     *
     * If the client UUID has not been stored, it throws an SHNotInitializedException.
     *
     * @return The stored client UUID string.
     * @throws SHNotInitializedException if the client UUID is not found in storage.
     */
    suspend fun getClientUuid(): String =
        secretRepository.getClientUuid() ?: throw SHNotInitializedException()

    /**
     * Fetches the composed credentials for API authentication.
     *
     * This method retrieves the client UUID and secret key from the secret repository,
     * joins them using the ApiKeyComposer, and returns the full authentication string.
     * If either the client UUID or secret key is missing, it throws an SHNotInitializedException.
     *
     * @return The composed authentication credentials string.
     * @throws SHNotInitializedException if either the client UUID or secret key is not found in storage.
     */
    private suspend fun fetchCredentials(): String {
        // Reads the UUID again instead of reusing getClientUuid's value, so uploadUserTimezone queries
        // the repository for it twice.
        val clientId = secretRepository.getClientUuid() ?: throw SHNotInitializedException()
        // The UUID is checked first, so when both values are missing the failure comes from this
        // line's predecessor; either way the exception type is the same.
        val secretKey = secretRepository.getSecretKey() ?: throw SHNotInitializedException()
        // Called just before each request and never cached, so keys changed in the repository take
        // effect on the next call.
        return ApiKeyComposer.join(clientId, secretKey)
    }
}
