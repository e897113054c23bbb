/*
 * Runs a workout load for one time range through the owner's repository and throws on failure.
 */
package norlevex

internal class PhysicalEventLoader(private val owner: ActivityEventsSyncer, private val request: TimeRange) {
    suspend fun execute(): List<WorkoutEvent> =
        (owner.physicalEventRepository as PhysicalEventRepositoryImpl).loadExercises(request).getOrThrow()
}
