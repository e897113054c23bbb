/*
 * Acts as a suspend function that builds a SyncBundle, awaiting the summary repository before the
 * pages repository.
 */
package norlevex

internal class SyncPipelineLambda(
    private val sdkComponent: SdkComponents
) : suspend () -> SyncBundle {
    override suspend fun invoke(): SyncBundle =
        SyncBundle(
            userProfile = sdkComponent.sessionManager,
            rawUserData = sdkComponent.summaryRepo.awaitValue(),
            rawPages = sdkComponent.pagesRepo.awaitValue()
        )
}
