/*
 * Runs a workout load for one time range through the owner's repository and throws on failure.
 */
package norlevex

internal class FetchSuspendLambda(private val owner: PhysicalEventSyncer2, private val request: TimeRange) {
    suspend fun execute(): List<WorkoutEvent> =
        (owner.physicalEventRepository as SamsungHealthRepository2).loadExercises(request).getOrThrow()
}
