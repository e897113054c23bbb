/*
 * Asks Samsung Health for the given permissions and reports the outcome as a Result instead of
 * throwing. It starts SDK initialization, checks the current grant state, and launches a
 * permission request only when that check is false. Failures from either step are caught and
 * translated: host lookup errors become a timeout failure, and known Samsung Health error codes
 * become SDK-specific exceptions.
 */
package norlevex

import android.content.Context
import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.enums.SHRequestPermissionsStatus
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthPermission
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

internal suspend fun requestPermissions(
    context: Context,
    permissions: Set<SamsungHealthPermission>
): Result<SHRequestPermissionsStatus> {
    runInBackground { SamsungHealthSDKRuntime.initialize(context) }
    return try {
        // getOrThrow turns a failed check into an exception, so it is mapped by the same catch
        // blocks as request errors.
        val alreadyGranted = checkPermissions(context, permissions).getOrThrow()
        if (alreadyGranted) {
            Result.success(SHRequestPermissionsStatus.ALREADY_GRANTED)
        } else {
            SamsungHealthPermissionRequester.requestPermissions(context, permissions)
            // REQUEST_SENT only means the request was dispatched, not that the user granted
            // anything.
            Result.success(SHRequestPermissionsStatus.REQUEST_SENT)
        }
    } catch (e: UnknownHostException) {
        Result.failure(SHTimeoutException())
    } catch (e: HealthDataException) {
        // Samsung Health error codes mapped to the SDK's own exceptions
        Result.failure(
            when (e.errorCode) {
                // Example: errorCode 3001 becomes SamsungHealthOutdatedException, while any code
                // outside 3000 to 3003 is returned as the original HealthDataException.
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
        )
    } catch (e: Exception) {
        // Coroutine cancellation is rethrown so the caller's cancellation keeps propagating
        // instead of becoming a failure Result.
        if (e is CancellationException) throw e
        Result.failure(e)
    }
}
