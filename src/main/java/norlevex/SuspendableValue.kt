/*
 * Computes a value lazily on first await from a suspend initializer, guarded by a mutex so
 * concurrent callers never run the initializer at the same time and all receive the one stored
 * result. UninitializedValue.instance marks the not-yet-computed state.
 */
package norlevex

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/*
    This class encapsulates a value calculation that is delayed to a point where it's needed instead of getting run on instantiation. This is concurrency-safe.
 */

internal class SuspendableValue<T>(private val initializer: suspend () -> T) {
    @Volatile
    private var value: Any? = UninitializedValue.instance
    private val mutex = Mutex()

    @Suppress("UNCHECKED_CAST")
    suspend fun awaitValue(): T {
        return mutex.withLock {
            // Comparing against the sentinel instead of null lets a null result count as computed.
            // A thrown exception leaves the sentinel in place, so the next call retries.
            if (this.value == UninitializedValue.instance) this.value = this.initializer.invoke()

            this.value as T
        }
    }

    override fun toString(): String {
        // Reads without the lock; @Volatile makes a finished value visible here.
        return if (this.value != UninitializedValue.instance) {
            this.value.toString()
        } else {
            "Suspendable value not initialized yet."
        }
    }
}
