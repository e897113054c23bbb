/*
 * Builds a new NutritionEventRepository on each call from the health data reader of the given
 * SdkComponents plus values awaited in order from its authorization repository and remote logger.
 */
package norlevex

internal class NutritionEventRepositoryProvider(
    private val source: SdkComponents,
) : suspend () -> NutritionEventRepository {
    override suspend fun invoke(): NutritionEventRepository {
        val storage = source.healthDataReader
        val authorizationRepository = source.authorizationRepo.awaitValue()
        val remoteLogger = source.remoteLogger.awaitValue()
        return NutritionEventRepository(storage, authorizationRepository, remoteLogger)
    }
}
