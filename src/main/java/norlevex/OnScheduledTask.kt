/*
 * The task NorleVexObject.schedule launches once the periodic work is
 * enqueued, the counterpart of stopSyncJob: it prepares the remote logger and records the
 * enable-background-sync event (LogBackgroundSyncEnabledTask) in the logger's own scope, once per summary type
 * (SLEEP, PHYSICAL, BODY: the summaries the periodic BackgroundSyncWorker syncs).
 */
package norlevex

import android.content.Context
import kotlinx.coroutines.launch

internal class OnScheduledTask(private val context: Context) : suspend () -> Unit {
    override suspend fun invoke() {
        val remoteLogger = SdkComponents.getInstance(context).remoteLogger.awaitValue()
        remoteLogger.prepare()
        remoteLogger.scope.launch { SummaryType.entries.forEach { LogBackgroundSyncEnabledTask(it, remoteLogger)() } }
    }
}
