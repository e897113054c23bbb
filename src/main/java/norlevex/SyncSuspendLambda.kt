package norlevex

import kotlinx.coroutines.CoroutineScope

/**
 * Suspending block that fetches the steps result for [request].
 *
 */
internal class SyncSuspendLambda(

    private val worker: SyncStepsEventTask,
    private val request: TimeRange
) : suspend (CoroutineScope) -> Any? {

    /**
     * @return the fetched value, throwing the [Result] failure if there is one.
     */
    override suspend fun invoke(scope: CoroutineScope) = worker
        .stepsEventRepository
        .fetchStepsResult(request)
        .getOrThrow()
}
