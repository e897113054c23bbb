/*
 * Awaits the shared remote logger, prepares it, then starts RemoteLogUploadTask. NorleVexObject.schedule
 * launches it before it enqueues the periodic work.
 */
package norlevex

import android.content.Context
import kotlinx.coroutines.launch

class OnScheduleStartTask(private val context: Context) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val remoteLogger = SdkComponents.getInstance(context).remoteLogger.awaitValue()
        remoteLogger.prepare()

        // Runs in the repository's own scope, so invoke returns without awaiting the task.
        remoteLogger.scope.launch { RemoteLogUploadTask(remoteLogger)() }
    }
}
