/*
 * Suspend callable that connects Samsung Health through the initializer's enable use case.
 */
package norlevex

class SuspendedSyncLambda(private val source: InitRookUseCase) {
    suspend operator fun invoke() {
        source.enableSamsungHealthUseCase.connect()
    }
}
