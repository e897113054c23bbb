/*
 * Starts a suspend block in SyncCoroutineScope's shared scope without waiting for it.
 */
package norlevex

import kotlinx.coroutines.launch

public object CoroutineLauncher {
    public fun launchInScope(block: suspend () -> Unit) {
        SyncCoroutineScope.scope.launch { block() }
    }
}

fun launchInScope(action: suspend () -> Unit) = CoroutineLauncher.launchInScope(action)
