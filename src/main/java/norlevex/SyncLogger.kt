/*
 * The local logger of the syncers and InitRookUseCase: it hands each message
 * to Timber while local logs are enabled (FeatureFlags.enabled). The other names are the ones the
 * callers use for the same two calls.
 */
package norlevex

import timber.log.Timber

class SyncLogger {

    fun log(message: String) {
        if (FeatureFlags.enabled) Timber.d(message)
    }

    fun info(message: String) = log(message)

    fun debug(message: String) = log(message)

    fun error(throwable: Throwable, message: String) {
        if (FeatureFlags.enabled) Timber.e(throwable, message)
    }

    fun log(throwable: Throwable, message: String) = error(throwable, message)

    fun log(message: String, throwable: Throwable) = error(throwable, message)

    fun e(throwable: Throwable, message: String) = error(throwable, message)

    fun logError(throwable: Throwable, message: String) = error(throwable, message)

    fun errorException(throwable: Throwable, message: String) = error(throwable, message)

    fun recordException(throwable: Throwable, message: String) = error(throwable, message)

    fun throwable(throwable: Throwable, message: String) = error(throwable, message)

    fun defaultStack(throwable: Throwable, message: String) = error(throwable, message)
}
