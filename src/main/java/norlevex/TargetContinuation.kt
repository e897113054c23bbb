/*
 * Records resume state and, when resumed, re-runs the delegate SyncTask through execute, returning
 * its Result.
 */
package norlevex

class TargetContinuation(
    val delegate: SyncTask,
) {
    var result: Any? = null
    var target: SyncTask? = null
    var label: Int = 0

    suspend fun invokeSuspend(result: Any?): Result<*> {
        this.result = result
        label = label or Int.MIN_VALUE

        return delegate.execute()
    }
}
