/*
 * Builds a RecordRepository from the health data reader of the given SdkComponents plus values
 * awaited in order from its authorization repository and remote logger.
 */
package norlevex

internal class HydrationRepositoryProvider(
    private val source: SdkComponents,
) : suspend () -> RecordRepository {
    override suspend fun invoke(): RecordRepository {
        val first = source.healthDataReader
        val gate = source.authorizationRepo.awaitValue()
        val label = source.remoteLogger.awaitValue()
        return RecordRepository(first, gate, label)
    }
}
