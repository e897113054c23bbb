/*
 * The physical summary repository:
 * the read SamsungHealthSummaryRepository implements and the physical summary syncers call.
 */
package norlevex

internal interface PhysicalSummaryRepository {
    suspend fun readPhysicalSummary(range: TimeRange): Result<PhysicalSummary>
}
