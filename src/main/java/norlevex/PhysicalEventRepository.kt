/*
 * The physical event repository: the read SamsungHealthRepository2
 * implements and the physical event syncers call.
 */
package norlevex

interface PhysicalEventRepository {
    suspend fun loadExercises(range: TimeRange): Result<List<PhysicalEvent>>
}
