/*
 * Stores resume state and re-enters NorleVex.sync(false) when resumed.
 */
package norlevex

import io.prirotec.sdk.samsung.NorleVex

class SyncContinuation3(
    val samsung: NorleVex,
) {
    var result: Any? = null
    /**
     * invokeSuspend only adds the sign bit to the existing label, so 0 becomes Int.MIN_VALUE.
     */
    var label: Int = 0

    suspend fun invokeSuspend(result: Any?): Result<*> {
        this.result = result
        // Flags the continuation as resumed before re-entering sync
        label = label or Int.MIN_VALUE
        return samsung.sync(false)
    }
}
