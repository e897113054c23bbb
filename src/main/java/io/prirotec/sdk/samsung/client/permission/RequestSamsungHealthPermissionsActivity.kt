/*
 * Reads permission names from the launching intent, maps them to a set of Samsung Health
 * permissions, and has RequestPermissionsRoutine request them when the activity is created, inside
 * a coroutine bound to the activity's lifecycle.
 */
package io.prirotec.sdk.samsung.client.permission

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import io.prirotec.sdk.samsung.R
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthPermission
import kotlinx.coroutines.launch
import norlevex.RequestPermissionsRoutine
import norlevex.toHealthPermission

public class RequestSamsungHealthPermissionsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_samsung_health_permissions)

        // Each name must match a SamsungHealthPermission constant exactly or valueOf throws; a
        // missing extra gives an empty list.
        val samsungPermissions = intent
            .getStringArrayExtra("permissions")
            ?.map { SamsungHealthPermission.valueOf(it) }
            ?: emptyList()

        // The set drops repeated names.
        val healthPermissions = samsungPermissions
            .map {
                it.toHealthPermission()
            }
            .toSet()

        // The routine asks the store, broadcasts the outcome and finishes this activity.
        lifecycleScope.launch {
            RequestPermissionsRoutine(this@RequestSamsungHealthPermissionsActivity, healthPermissions)()
        }
    }

    // Called by RequestPermissionsRoutine when at least one permission was granted; nothing more
    // is done here.
    internal fun onPermissionsGranted() = Unit

    public companion object {
        @JvmField
        public var requestCount: Int = 0
    }
}
