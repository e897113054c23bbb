/*
 * Calls deleteUserFromRook on the held NorleVex and returns its Result as is.
 */
package norlevex

import io.prirotec.sdk.samsung.NorleVex

internal class DeleteUserContinuation(
    private val samsung: NorleVex,
) {

    suspend fun run(): Result<Unit> = samsung.deleteUserFromRook()
}
