/*
 * Returns a suspending factory that awaits summaryRepo and pagesRepo each time it is invoked, so
 * nothing is built until then.
 */
package norlevex

internal fun SdkComponents.combinedSummaryLambda(): suspend () -> SamsungHealthSummaryRepository = {
    SamsungHealthSummaryRepository(
        sessionManager = sessionManager,
        authorizationRepository = summaryRepo.awaitValue(),
        summaryFetchHealthStoreLoggingRepository = pagesRepo.awaitValue(),
    )
}
