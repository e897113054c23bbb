/*
 * The physical event repository: the read PhysicalEventRepositoryImpl
 * implements and the physical event syncers call.
 */
package norlevex

interface PhysicalEventRepository {
    suspend fun loadExercises(range: TimeRange): Result<List<PhysicalEvent>>
}
