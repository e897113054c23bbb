/*
 * Builds a StepsEventRepository from the service locator, taking the session manager directly and
 * awaiting the authorizationRepo and remoteLogger values.
 */
package norlevex

internal suspend fun syncStepsLambda(serviceLocator: SdkComponents): StepsRepository {
    return StepsRepository(
        storage = serviceLocator.healthDataReader,
        authorizationRepository = serviceLocator.authorizationRepo.awaitValue(),
        remoteLogger = serviceLocator.remoteLogger.awaitValue(),
    )
}
