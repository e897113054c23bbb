/*
 * Builds a blood pressure repository after awaiting the owner's summary and pages repositories.
 */
package norlevex

internal class GateLoadLambda(private val owner: SdkComponents) {
    suspend fun load(): BloodPressureRepository = BloodPressureRepository(
        owner.sessionManager,
        owner.summaryRepo.awaitValue(),
        owner.pagesRepo.awaitValue(),
    )
}
