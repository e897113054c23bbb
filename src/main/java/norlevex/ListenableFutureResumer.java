/*
 * Completes a cancellable coroutine continuation from the outcome of a ListenableFuture. A value
 * resumes it normally, a cancellation cancels it, and any other failure resumes it with that
 * failure.
 */
package norlevex;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class ListenableFutureResumer implements Runnable {
    public final CancellableContinuationImpl continuation;
    public final ListenableFuture future;

    public ListenableFutureResumer(CancellableContinuationImpl cancellableContinuationImpl, ListenableFuture listenableFuture) {
        this.continuation = cancellableContinuationImpl;
        this.future = listenableFuture;
    }

    @Override
    public final void run() {
        try {
            // get() blocks until the future is done, so if this runs before the future completes
            // it holds the running thread until then.
            this.continuation.resumeWith(this.future.get());
        } catch (Throwable th) {
            // The cause is unwrapped because an ExecutionException thrown by get() carries the
            // real failure. A throwable without a cause is used as it is.
            Throwable cause = th.getCause();
            if (cause == null) {
                cause = th;
            }
            // The check for cancellation looks at the outer throwable, not at the unwrapped cause,
            // while the continuation is given the unwrapped cause.
            if (th instanceof CancellationException) {
                this.continuation.cancel(cause);
            } else {
                this.continuation.resumeWith(ResultKt.createFailure(cause));
            }
        }
    }
}
