/*
 * Builds a StepsEventRepository from the service locator, taking the session manager directly and
 * awaiting the summaryRepo and pagesRepo values.
 */
package norlevex

internal suspend fun syncStepsLambda(serviceLocator: SdkComponents): StepsRepository {
    return StepsRepository(
        storage = serviceLocator.sessionManager,
        authorizationRepository = serviceLocator.summaryRepo.awaitValue(),
        remoteLogger = serviceLocator.pagesRepo.awaitValue(),
    )
}
