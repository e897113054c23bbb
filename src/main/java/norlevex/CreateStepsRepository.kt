/*
 * Builds a StepsEventRepository from the service locator, taking the health data reader directly and
 * awaiting the authorizationRepo and remoteLogger values.
 */
package norlevex

internal suspend fun createStepsRepository(serviceLocator: SdkComponents): StepsRepository {
    return StepsRepository(
        storage = serviceLocator.healthDataReader,
        authorizationRepository = serviceLocator.authorizationRepo.awaitValue(),
        remoteLogger = serviceLocator.remoteLogger.awaitValue(),
    )
}
