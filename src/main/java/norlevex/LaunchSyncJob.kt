/*
 * Waits for the logger from the service locator and starts it, then launches SyncJob in the
 * logger's scope without waiting for it.
 */
package norlevex

import android.content.Context
import kotlinx.coroutines.launch

internal suspend fun launchSyncJob(
    context: Context,
) {
    val logger = ServiceLocator.getInstance(context)
        .dataSource
        .awaitValue()

    logger.start()

    logger.scope.launch {
        SyncJob(logger)
    }
}
