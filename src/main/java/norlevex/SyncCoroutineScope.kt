/*
 * Provides one process-wide coroutine scope on IO threads, running at most three tasks at a time,
 * whose SupervisorJob stops one failed child from cancelling its siblings.
 */
package norlevex

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Shared [CoroutineScope] backed by [Dispatchers.IO], limited to three tasks in parallel.
 */
internal object SyncCoroutineScope : CoroutineScope {
    override val coroutineContext get() = scope.coroutineContext
    val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() +
            Dispatchers.IO.limitedParallelism(3) +
            CoroutineErrorHandler(CoroutineExceptionHandler.Key)
    )
}
