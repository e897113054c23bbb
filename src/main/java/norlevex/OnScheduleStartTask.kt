/*
 * Awaits the shared pages repository, prepares it, then starts RetailerTask. NorleVexObject.schedule
 * launches it before it enqueues the periodic work.
 */
package norlevex

import android.content.Context
import kotlinx.coroutines.launch

class OnScheduleStartTask(private val context: Context) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val authenticationRetailer = SdkComponents.getInstance(context).pagesRepo.awaitValue()
        authenticationRetailer.prepare()

        // Runs in the repository's own scope, so invoke returns without awaiting the task.
        authenticationRetailer.scope.launch { RetailerTask(authenticationRetailer)() }
    }
}
