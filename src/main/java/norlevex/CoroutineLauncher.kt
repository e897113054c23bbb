/*
 * Starts a suspend block in SyncInitializer's shared scope without waiting for it.
 */
package norlevex

import kotlinx.coroutines.launch

public object CoroutineLauncher {
    public fun launchInScope(block: suspend () -> Unit) {
        SyncInitializer.scope.launch { block() }
    }
}
