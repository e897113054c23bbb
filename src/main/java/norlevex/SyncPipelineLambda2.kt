/*
 * Builds a RecordRepository from the session manager of the given SdkComponents plus values
 * awaited in order from its summary and pages repositories.
 */
package norlevex

internal class SyncPipelineLambda2(
    private val source: SdkComponents,
) : suspend () -> RecordRepository {
    override suspend fun invoke(): RecordRepository {
        val first = source.healthDataReader
        val gate = source.authorizationRepo.awaitValue()
        val label = source.remoteLogger.awaitValue()
        return RecordRepository(first, gate, label)
    }
}
