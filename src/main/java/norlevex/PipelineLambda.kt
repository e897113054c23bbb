/*
 * Builds a new NutritionEventRepository on each call from the session manager of the given
 * SdkComponents plus values awaited in order from its summary and pages repositories.
 */
package norlevex

internal class PipelineLambda(
    private val source: SdkComponents,
) : suspend () -> NutritionEventRepository {
    override suspend fun invoke(): NutritionEventRepository {
        val first = source.healthDataReader
        val gate = source.authorizationRepo.awaitValue()
        val label = source.remoteLogger.awaitValue()
        return NutritionEventRepository(first, gate, label)
    }
}
