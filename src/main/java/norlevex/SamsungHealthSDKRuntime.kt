/*
 * The SamsungHealthSDKRuntime and runInBackground that requestPermissions (RequestPermissions.kt)
 * uses: initialize makes the shared Health Data store holder
 * ready, and runInBackground launches a block on SyncCoroutineScope without waiting for it.
 */
package norlevex

import android.content.Context
import kotlinx.coroutines.launch

internal object SamsungHealthSDKRuntime {
    fun initialize(context: Context) {
        HealthDataStoreHolder.getInstance(context)
    }
}

internal fun runInBackground(block: suspend () -> Unit) {
    SyncCoroutineScope.launch { block() }
}
