/*
 * Builds a StepsEventRepository from the service locator, taking the session manager directly and
 * awaiting the summaryRepo and pagesRepo values.
 */
package norlevex

suspend fun syncStepsLambda(serviceLocator: SdkComponents): StepsEventRepository {
    return StepsEventRepository(
        healthDataStore = serviceLocator.sessionManager,
        healthDataResolver = serviceLocator.summaryRepo.awaitValue(),
        syncLogger = serviceLocator.pagesRepo.awaitValue(),
    )
}
