/*
 * The checkPermissions and checkPermissionsPartially, written from their
 * callers (NorleVexObject, SamsungHealthPermissionRequester.kt). Both map the asked
 * SamsungHealthPermission values through toHealthPermission and ask the shared store which of them
 * are granted: checkPermissions is true when all are granted, checkPermissionsPartially when any is.
 * Errors are turned into failures by SamsungHealthAvailabilityChecker's runCatchingNorleVex.
 */
package norlevex

import android.content.Context
import com.samsung.android.sdk.health.data.permission.Permission
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthPermission

internal suspend fun checkPermissions(
    context: Context,
    permissions: Set<SamsungHealthPermission>,
): Result<Boolean> = SamsungHealthAvailabilityChecker.runCatchingNorleVex {
    val asked = permissions.map { it.toHealthPermission() }.toSet()
    grantedPermissions(context, asked).containsAll(asked)
}

internal suspend fun checkPermissionsPartially(
    context: Context,
    permissions: Set<SamsungHealthPermission>,
): Result<Boolean> = SamsungHealthAvailabilityChecker.runCatchingNorleVex {
    val asked = permissions.map { it.toHealthPermission() }.toSet()
    grantedPermissions(context, asked).isNotEmpty()
}

private suspend fun grantedPermissions(context: Context, asked: Set<Permission>): Set<Permission> =
    HealthDataStoreHolder.getInstance(context).healthDataStore.getGrantedPermissions(asked)
