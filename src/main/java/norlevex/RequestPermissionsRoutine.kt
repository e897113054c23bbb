/*
 * Asks for Samsung Health permissions from the hosting activity and acts on the subset that is
 * granted. That subset decides whether a grant callback is launched and sets two boolean extras on
 * an action broadcast. The activity is finished at the end.
 */
package norlevex

import android.content.Intent

import com.samsung.android.sdk.health.data.permission.Permission

import io.prirotec.sdk.samsung.client.permission.RequestSamsungHealthPermissionsActivity
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthPermission

import kotlinx.coroutines.launch

/** Flow for requesting Samsung Health permissions and broadcasting the result. */
class RequestPermissionsRoutine(
  private val activity: RequestSamsungHealthPermissionsActivity,
  private val permissions: Set<Permission>,
) {

  suspend operator fun invoke() {
    val storeHolder = HealthDataStoreHolder.getInstance(activity.applicationContext)
    val result = storeHolder.healthDataStore.requestPermissions(permissions, activity)

    // For example, asking for three and getting two gives all false and partial true, getting all
    // three gives both true, and getting none gives both false.
    val allPermissionsGranted = result.containsAll(permissions)
    val partiallyPermissionsGranted = result.isNotEmpty()

    if (result.isNotEmpty()) {
      // The callback is launched rather than awaited, so the broadcast and finish() do not wait
      // for it.
      SyncCoroutineScope.launch {
        activity.onPermissionsGranted()
      }
    }

    val intent = Intent(SamsungHealthPermission.ACTION_SAMSUNG_HEALTH_PERMISSIONS)
    intent.putExtra(SamsungHealthPermission.EXTRA_SAMSUNG_HEALTH_PERMISSIONS_GRANTED, allPermissionsGranted)
    intent.putExtra(
        SamsungHealthPermission.EXTRA_SAMSUNG_HEALTH_PERMISSIONS_PARTIALLY_GRANTED,
        partiallyPermissionsGranted,
    )
    // Sent whatever the outcome, including when nothing was granted.
    activity.sendBroadcast(intent)

    activity.finish()
  }
}
