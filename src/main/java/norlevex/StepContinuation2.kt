/*
 * Suspend step that returns the owner's step aggregation, called with a null argument.
 */
package norlevex

class StepContinuation2(private val owner: HealthDataReader) {
    suspend fun invokeSuspend(): Any? {
        return owner.aggregateSteps(null)
    }
}
