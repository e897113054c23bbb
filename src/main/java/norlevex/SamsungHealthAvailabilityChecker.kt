/*
 * Reports whether Samsung Health can be used by making one read-permission query against the
 * health data store and turning its outcome into a SamsungHealthAvailability value. The query runs
 * inside runCatchingNorleVex, which turns thrown errors into a failed Result and maps known
 * HealthDataException codes to the SDK's own exceptions. checkAvailability then turns the four
 * availability exceptions back into successful results, so only other errors reach the caller as
 * failures.
 */
package norlevex

import android.content.Context
import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.permission.AccessType
import com.samsung.android.sdk.health.data.permission.Permission
import com.samsung.android.sdk.health.data.request.DataTypes
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthAvailability
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

object SamsungHealthAvailabilityChecker {

    /**
     * Check the availability of the Samsung Health app
     *
     * @param context The application context
     * @return Result A SamsungHealthAvailability result
     */
    suspend fun checkAvailability(
        context: Context,
    ): Result<SamsungHealthAvailability> {
        return runCatchingNorleVex {
            val probePermissions = setOf(
                Permission.of(DataTypes.HEART_RATE, AccessType.READ)
            )
            val store = HealthDataStoreHolder
                .getInstance(context)
                .healthDataStore

            // The granted set is discarded, because only whether the call throws matters. Reaching
            // the next line means the store answered, and the result is INSTALLED.
            store.getGrantedPermissions(probePermissions)

            SamsungHealthAvailability.INSTALLED
        }.onFailure {
            // onFailure is inline, so each return here leaves checkAvailability itself. For
            // example, error code 3001 becomes SamsungHealthOutdatedException and then
            // Result.success(OUTDATED). Any other failure falls through, and the original failed
            // Result is returned.
            when (it) {
                is SamsungHealthNotInstalledException -> {
                    return Result.success(
                        SamsungHealthAvailability.NOT_INSTALLED
                    )
                }

                is SamsungHealthOutdatedException -> {
                    return Result.success(
                        SamsungHealthAvailability.OUTDATED
                    )
                }

                is SamsungHealthDisabledException -> {
                    return Result.success(
                        SamsungHealthAvailability.DISABLED
                    )
                }

                is SamsungHealthNotReadyException -> {
                    return Result.success(
                        SamsungHealthAvailability.NOT_READY
                    )
                }
            }
        }
    }

    internal inline fun <T> runCatchingNorleVex(block: () -> T): Result<T> = try {
        Result.success(block())
    } catch (e: UnknownHostException) {
        Result.failure(SHTimeoutException())
    } catch (e: HealthDataException) {
        Result.failure(e.toNorleVexException())
    } catch (e: Exception) {
        // Rethrowing cancellation keeps a cancelled coroutine from being reported as an ordinary
        // failed check.
        if (e is CancellationException) {
            throw e
        }
        Result.failure(e)
    }

    // Maps Samsung Health error codes to the SDK's exceptions
    internal fun HealthDataException.toNorleVexException(): Throwable = when (errorCode) {
        3000 -> SamsungHealthNotInstalledException()
        3001 -> SamsungHealthOutdatedException()
        3002 -> SamsungHealthDisabledException()
        3003 -> SamsungHealthNotReadyException()
        else -> this
    }
}
