/*
 * Builds a body composition repository after awaiting the owner's authorization repository and remote logger.
 */
package norlevex

internal class BodyCompositionRepositoryProvider(private val owner: SdkComponents) {
    suspend fun load(): BodyCompositionRepository = BodyCompositionRepository(
        owner.healthDataReader,
        owner.authorizationRepo.awaitValue(),
        owner.remoteLogger.awaitValue(),
    )
}
