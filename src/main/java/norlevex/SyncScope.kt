/*
 * Provides one shared coroutine scope for sync work.
 */
package norlevex

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object SyncScope {
    /**
     * Because of SupervisorJob, one failed child does not cancel the others. IO work is capped at
     * six parallel tasks.
     */
    val scope =
        CoroutineScope(
            SupervisorJob() + Dispatchers.IO.limitedParallelism(6) + RemoteLoggerExceptionHandler(
                CoroutineExceptionHandler.Key
            )
        )
}
