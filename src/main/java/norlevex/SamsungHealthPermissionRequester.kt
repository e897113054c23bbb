/*
 * Starts the activity that asks the user for the given Samsung Health permissions.
 */
package norlevex

import android.content.Context
import android.content.Intent
import io.prirotec.sdk.samsung.client.permission.RequestSamsungHealthPermissionsActivity
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthPermission

object SamsungHealthPermissionRequester {
    fun requestPermissions(
        context: Context,
        samsungHealthPermissions: Set<SamsungHealthPermission>
    ) {
        val intent =
            Intent(context, RequestSamsungHealthPermissionsActivity::class.java).apply {
                // This flag is needed because the context may not be an Activity.
                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Permissions are passed as an array of enum names under the "permissions" key. An
                // empty set sends an empty array.
                this.putExtra(
                    "permissions",
                    samsungHealthPermissions.map { permission -> permission.name }.toTypedArray()
                )
            }
        context.startActivity(intent)
    }
}
