/*
 * Marks the Samsung Health data source as connected for the stored user. It reads the client UUID,
 * secret key and user id from SecretRepository and composes an API key from them. It then asks
 * ChangeStatusRemoteSource to set the "Samsung Health" source's status to true. Missing
 * credentials become failures before any remote call. Errors thrown on the way are returned as
 * failures, except coroutine cancellation, which is rethrown.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException

import io.prirotec.sdk.samsung.domain.exception.SHNotInitializedException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SHUserNotInitializedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException

import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class SamsungHealthConnector(
    val secretRepository: SecretRepository,
    val dataSourceRepository: ChangeStatusRemoteSource
) {

    suspend fun connect(): Result<Unit> {
        try {
            // All three values are read before any null check, so an exception while reading any
            // of them is caught below.
            val clientUuid = secretRepository.getClientUuid()
            val secretKey = secretRepository.getSecretKey()
            val userId = secretRepository.getUserId()
            // A null client UUID or secret key gives SHNotInitializedException. The user id is
            // checked last, so when credentials and user are both missing, the not-initialized
            // failure wins.
            if (clientUuid == null) {
                return Result.failure(SHNotInitializedException())
            }
            if (secretKey == null) {
                return Result.failure(SHNotInitializedException())
            }
            if (userId == null) {
                return Result.failure(SHUserNotInitializedException())
            }
            val apiKey = ApiKeyComposer.compose(clientUuid, secretKey)
            val dataSourceName = "Samsung Health"
            // The remote Result is returned as it stands; a failure it carries is not remapped by
            // the catch blocks.
            return dataSourceRepository(userId = userId, clientUuid = apiKey, status = true, dataType = dataSourceName)
        } catch (e: UnknownHostException) {
            // A failed host lookup anywhere in the connect path is reported as a timeout.
            return Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            return Result.failure(e.toSamsungHealthException())
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            } else {
                return Result.failure(e)
            }
        }
    }

    // Maps Samsung Health error codes to the SDK's exceptions; other codes keep the original exception
    private fun HealthDataException.toSamsungHealthException(): Throwable {
        var throwable = when (errorCode) {
            3000 -> SamsungHealthNotInstalledException()
            3001 -> SamsungHealthOutdatedException()
            3002 -> SamsungHealthDisabledException()
            3003 -> SamsungHealthNotReadyException()
            else -> this
        }
        return throwable
    }
}
