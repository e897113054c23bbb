/*
 * Saves resume state and, on resume, calls runner.sync with null, returning its Result.
 */
package norlevex

class CallContinuation(
    val runner: DailySyncRegistryDataSource,
) {
    var result: Any? = null
    var label: Int = 0

    suspend fun invokeSuspend(result: Any?): Result<*> {
        this.result = result
        label = label or Int.MIN_VALUE
        return runner.sync(null)
    }
}
