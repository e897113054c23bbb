/*
 * Builds a blood pressure repository after awaiting the owner's summary and pages repositories.
 */
package norlevex

internal class GateLoadLambda(private val owner: SdkComponents) {
    suspend fun load(): BloodPressureRepository = BloodPressureRepository(
        owner.healthDataReader,
        owner.authorizationRepo.awaitValue(),
        owner.remoteLogger.awaitValue(),
    )
}
