/*
 * Builds a blood pressure repository after awaiting the owner's authorization repository and remote logger.
 */
package norlevex

internal class BloodPressureRepositoryProvider(private val owner: SdkComponents) {
    suspend fun load(): BloodPressureRepository = BloodPressureRepository(
        owner.healthDataReader,
        owner.authorizationRepo.awaitValue(),
        owner.remoteLogger.awaitValue(),
    )
}
