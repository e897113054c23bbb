/*
 * Builds a new NutritionEventRepository on each call from the health data reader of the given
 * SdkComponents plus values awaited in order from its authorization repository and remote logger.
 */
package norlevex

internal class NutritionEventRepositoryProvider(
    private val source: SdkComponents,
) : suspend () -> NutritionEventRepository {
    override suspend fun invoke(): NutritionEventRepository {
        val first = source.healthDataReader
        val gate = source.authorizationRepo.awaitValue()
        val label = source.remoteLogger.awaitValue()
        return NutritionEventRepository(first, gate, label)
    }
}
