/*
 * Cancels the wrapped future without interrupting a running task, whatever throwable is passed.
 */
package norlevex

import com.google.common.util.concurrent.ListenableFuture

internal class FutureCancellationHandler(private val future: ListenableFuture<*>) {

    operator fun invoke(e: Throwable?) {
        future.cancel(false)
    }

}
