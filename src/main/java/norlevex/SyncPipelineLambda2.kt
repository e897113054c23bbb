/*
 * Builds a RecordRepository from the session manager of the given SdkComponents plus values
 * awaited in order from its summary and pages repositories.
 */
package norlevex

internal class SyncPipelineLambda2(
    private val source: SdkComponents,
) : suspend () -> RecordRepository {
    override suspend fun invoke(): RecordRepository {
        val first = source.sessionManager
        val gate = source.summaryRepo.awaitValue()
        val label = source.pagesRepo.awaitValue()
        return RecordRepository(first, gate, label)
    }
}
