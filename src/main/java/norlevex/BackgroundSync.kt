/*
 * Suspends until the components' remote logger is ready, prepares it,
 * then records the disable-background-sync event and returns without waiting for it.
 * BackgroundSyncWorkController.cancelSyncWork runs it.
 */
package norlevex

import android.content.Context
import kotlinx.coroutines.launch

suspend fun stopSyncJob(context: Context) {
    val remoteLogger = SdkComponents.getInstance(context).remoteLogger.awaitValue()
    remoteLogger.prepare()
    // The sync job runs on the logger's own scope.
    remoteLogger.scope.launch { LogBackgroundSyncDisabledTask(remoteLogger)() }
}
