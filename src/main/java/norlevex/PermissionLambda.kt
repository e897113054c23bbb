/*
 * Suspends until the permission request that SyncCoordinator starts on the given activity
 * completes.
 */
package norlevex

import io.prirotec.sdk.samsung.client.permission.RequestSamsungHealthPermissionsActivity

class PermissionLambda(private val activity: RequestSamsungHealthPermissionsActivity) {

  suspend operator fun invoke(){
    SyncCoordinator.requestPermissions(activity).await()
  }
}
