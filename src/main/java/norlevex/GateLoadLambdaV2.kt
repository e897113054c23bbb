/*
 * Builds a body composition repository after awaiting the owner's summary and pages repositories.
 */
package norlevex

internal class GateLoadLambdaV2(private val owner: SdkComponents) {
    suspend fun load(): BodyCompositionRepository = BodyCompositionRepository(
        owner.healthDataReader,
        owner.authorizationRepo.awaitValue(),
        owner.remoteLogger.awaitValue(),
    )
}
