/*
 * Returns a suspending factory that awaits summaryRepo and pagesRepo each time it is invoked, so
 * nothing is built until then.
 */
package norlevex

internal fun SdkComponents.combinedSummaryLambda(): suspend () -> SamsungHealthSummaryRepository = {
    SamsungHealthSummaryRepository(
        storage = sessionManager,
        authorizationRepository = summaryRepo.awaitValue(),
        remoteLogger = pagesRepo.awaitValue(),
    )
}
