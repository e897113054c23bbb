/*
 * Suspends until the session manager's pages value is ready, treats it as the logger, prepares it,
 * then starts the summary sync and returns without waiting for it.
 */
package norlevex

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun startBackgroundSync(context: Context) {
    val remoteLogger = SessionManager.getSessionManager(context).pages.awaitValue() as RemoteLogger
    remoteLogger.prepare()
    // The sync job runs on the logger's own scope.
    remoteLogger.scope.launch(block = SummarySyncLambda(remoteLogger, null) as suspend CoroutineScope.() -> Unit)
}
