/*
 * Waits for the logger from the components and prepares it, then launches RemoteLogUploadTask in the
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
            .remoteLogger
            .awaitValue()

        logger.prepare()

        logger.scope.launch {
            RemoteLogUploadTask(logger)()
        }
    }
}
