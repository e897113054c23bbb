/*
 * Sends a status change for one data type to the server and reports the outcome as a Result
 * instead of throwing. The request body carries the data type name and the new flag. A non-2xx
 * response is logged and turned into a failure. A failed host lookup becomes a timeout, and
 * Samsung Health SDK error codes become typed exceptions.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.data.server.model.ChangeStatusSvModel
import io.prirotec.sdk.samsung.domain.exception.SHHttpRequestException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import retrofit2.Response
import timber.log.Timber

class ChangeStatusRemoteSource internal constructor(private val dataSourceApiService: DataSourceApiService) {

    suspend operator fun invoke(
        userId: String,
        clientUuid: String,
        status: Boolean,
        dataType: String,
    ): Result<Unit> = try {
        val body: ChangeStatusSvModel = ChangeStatusSvModel(sourceOfData = dataType, status = status)
        val response: Response<Unit> =
            dataSourceApiService.updateStatus(
                userId = userId,
                contentType = "application/json",
                clientUuid = clientUuid,
                body = body,
            )

        // isSuccessful covers codes 200 to 299. For example, a 404 builds an
        // SHHttpRequestException with code 404 and the extracted message, logs it, and
        // returns it as a failed Result.
        val httpResult: Result<Unit> = if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            val errorMessage: String = response.extractErrorMessage()
            val exception = SHHttpRequestException(
                code = response.code(),
                error = errorMessage,
            )
            Timber.e(exception, "Failed to change $dataType to $status")
            Result.failure(exception)
        }
        httpResult
    } catch (error: UnknownHostException) {
        // A failed host lookup is reported as a timeout rather than as the original exception.
        Result.failure(TimeoutErrors.timeoutException)
    } catch (error: HealthDataException) {
        // Samsung Health error codes are reported as SDK exceptions
        val mapped: Throwable = when (error.errorCode) {
            // Only these four codes get typed exceptions; any other code returns the original SDK
            // exception.
            3000 -> SamsungHealthNotInstalledException()
            3001 -> SamsungHealthOutdatedException()
            3002 -> SamsungHealthDisabledException()
            3003 -> SamsungHealthNotReadyException()
            else -> error
        }
        Result.failure(mapped)
    } catch (error: Exception) {
        // Rethrowing cancellation keeps coroutine cancellation working, while all other errors
        // become failures.
        if (error is CancellationException) throw error
        Result.failure(error)
    }
}
