/*
 * Wraps a value or an exception in a Kotlin Result.
 */
package norlevex

internal object ResultFactory {
    fun <T> success(value: T): Result<T> = Result.success(value)
    fun <T> failure(e: Exception): Result<T> = Result.failure(e)
    fun <T> wrap(value: T): Result<T> = Result.success(value)
    fun <T> wrap(e: Throwable): Result<T> = Result.failure(e)
}
