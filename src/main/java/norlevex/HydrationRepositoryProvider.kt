/*
 * Builds a RecordRepository from the health data reader of the given SdkComponents plus values
 * awaited in order from its authorization repository and remote logger.
 */
package norlevex

internal class HydrationRepositoryProvider(
    private val source: SdkComponents,
) : suspend () -> RecordRepository {
    override suspend fun invoke(): RecordRepository {
        val storage = source.healthDataReader
        val authorizationRepository = source.authorizationRepo.awaitValue()
        val remoteLogger = source.remoteLogger.awaitValue()
        return RecordRepository(storage, authorizationRepository, remoteLogger)
    }
}
