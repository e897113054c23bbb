/*
 * The checkPermissions and checkPermissionsPartially, written from their
 * callers (NorleVexObject, SamsungHealthPermissionRequester.kt). Both map the asked
 * SamsungHealthPermission values through toHealthPermission and ask the shared store which of them
 * are granted: checkPermissions is true when all are granted, checkPermissionsPartially when any is.
 * Errors are turned into failures as SamsungHealthAvailabilityChecker does.
 */
package norlevex

import android.content.Context
import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.permission.Permission
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthPermission
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

internal suspend fun checkPermissions(
    context: Context,
    permissions: Set<SamsungHealthPermission>,
): Result<Boolean> = runCatchingPermissions {
    val asked = permissions.map { it.toHealthPermission() }.toSet()
    grantedPermissions(context, asked).containsAll(asked)
}

internal suspend fun checkPermissionsPartially(
    context: Context,
    permissions: Set<SamsungHealthPermission>,
): Result<Boolean> = runCatchingPermissions {
    val asked = permissions.map { it.toHealthPermission() }.toSet()
    grantedPermissions(context, asked).isNotEmpty()
}

private suspend fun grantedPermissions(context: Context, asked: Set<Permission>): Set<Permission> =
    HealthDataStoreHolder.getInstance(context).healthDataStore.getGrantedPermissions(asked)

private inline fun <T> runCatchingPermissions(block: () -> T): Result<T> = try {
    Result.success(block())
} catch (e: UnknownHostException) {
    Result.failure(SHTimeoutException())
} catch (e: HealthDataException) {
    Result.failure(
        when (e.errorCode) {
            3000 -> SamsungHealthNotInstalledException()
            3001 -> SamsungHealthOutdatedException()
            3002 -> SamsungHealthDisabledException()
            3003 -> SamsungHealthNotReadyException()
            else -> e
        }
    )
} catch (e: Exception) {
    if (e is CancellationException) {
        throw e
    }
    Result.failure(e)
}
