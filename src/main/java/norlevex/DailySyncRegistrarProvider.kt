/*
 * Lets a background sync worker build a daily-sync registrar only when the lambda is invoked,
 * using storage from the shared SDK components.
 */
package norlevex

import android.content.Context

import io.prirotec.sdk.samsung.framework.work.BackgroundSyncWorker

/**
 * Builds a [DailySyncRegistrar] from the [SdkComponents] of the worker's application context.
 */
internal class DailySyncRegistrarProvider(private val worker: BackgroundSyncWorker) : () -> DailySyncRegistrar {
    override operator fun invoke(): DailySyncRegistrar {
        val context: Context = worker.applicationContext
        // The lookup uses the application context, so the components come from the app rather than
        // from the worker instance.
        val components = SdkComponents.getInstance(context)
        return DailySyncRegistrar(components.syncRegistry.value)
    }
}
