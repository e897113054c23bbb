/*
 * Returns a suspending factory that awaits authorizationRepo and remoteLogger each time it is invoked, so
 * nothing is built until then.
 */
package norlevex

internal fun SdkComponents.physicalSummaryRepositoryFactory(): suspend () -> SamsungHealthSummaryRepository = {
    SamsungHealthSummaryRepository(
        storage = healthDataReader,
        authorizationRepository = authorizationRepo.awaitValue(),
        remoteLogger = remoteLogger.awaitValue(),
    )
}
