/*
 * Waits for the logger from the service locator and starts it, then launches SyncJob in the
 * logger's scope without waiting for it. NorleVexObject.sync launches it once the one-off work is
 * enqueued.
 */
package norlevex

import android.content.Context
import kotlinx.coroutines.launch

internal class OnSyncEnqueuedTask(
    private val context: Context,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val logger = SdkComponents.getInstance(context)
            .pagesRepo
            .awaitValue()

        logger.start()

        logger.scope.launch {
            SyncJob(logger)
        }
    }
}
