/*
 * Awaits the shared pages repository, prepares it, then starts RetailerTask.
 */
package norlevex

import android.content.Context
import kotlinx.coroutines.launch

class RetailerStarter(private val context: Context) {
    suspend operator fun invoke() {
        val authenticationRetailer = SdkComponents.getInstance(context).pagesRepo.awaitValue()
        authenticationRetailer.prepare()

        // Runs in the repository's own scope, so invoke returns without awaiting the task.
        authenticationRetailer.scope.launch { RetailerTask(authenticationRetailer)() }
    }
}
