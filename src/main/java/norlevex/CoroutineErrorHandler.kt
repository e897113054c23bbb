/*
 * Coroutine context element that fills the exception-handler slot, since its key is always
 * CoroutineExceptionHandler.Key; uncaught failures of coroutines that use it are logged and not
 * passed on.
 */
package norlevex

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * Coroutine exception handler for non-critical jobs; failures are logged as warnings.
 */
internal class CoroutineErrorHandler(
    key: CoroutineExceptionHandler.Key,
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        // Log the error with its stack trace without rethrowing.
        Timber.w(throwable, "Non critical job failed:")
    }
}
