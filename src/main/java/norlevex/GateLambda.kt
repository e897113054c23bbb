/*
 * Assembles a SyncUseCase from the session manager and two repositories held by SdkComponents.
 */
package norlevex

/**
 * Builds a [SyncUseCase] from the components held by [SdkComponents].
 */
internal class GateLambda(private val sdkComponents: SdkComponents) {

    /**
     * Each call suspends until both repositories are available through awaitValue.
     */
    suspend operator fun invoke(): SyncUseCase {
        return SyncUseCase(
            sessionConfigManager = sdkComponents.getSessionManager(),
            syncLevelRepository = sdkComponents.summaryRepo.awaitValue(),
            pagesRepository = sdkComponents.pagesRepo.awaitValue(),
        )
    }
}
