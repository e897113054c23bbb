/*
 * Holds the suspended state of a fetchDailySummary call and, when resumed, re-enters that function
 * with itself as the continuation.
 */
package norlevex

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCallContinuation2(
    val source: DailySummaryRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var repository: Any? = null
    var input: Any? = null
    var list: Any? = null
    var result: Result<Any?>? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stored before re-entering so the outcome stays available on this object.
        this.result = result
        label = label or Int.MIN_VALUE
        return source.fetchDailySummary(null as TimeRange?, this)
    }
}
