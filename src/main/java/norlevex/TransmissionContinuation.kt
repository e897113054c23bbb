/*
 * Suspends to fetch the authorized key from the held uploader.
 */
package norlevex

internal class TransmissionContinuation(
    private val repository: HealthDataUploader,
) {

    suspend fun run(): Any? = repository.fetchAuthorizedKey()
}
