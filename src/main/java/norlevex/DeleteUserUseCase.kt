/*
 * The delete-user use case that NorleVexObject.deleteUserFromRook calls: it
 * unregisters the stored user through RookUserManager.unregisterUser, which also clears the stored
 * ID; without a stored user it fails with SHUserNotInitializedException.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.exception.SHUserNotInitializedException

internal class DeleteUserUseCase(
    private val rookUserManager: RookUserManager,
    private val secretRepository: SecretRepository,
) {
    suspend fun deleteUser(): Result<Unit> {
        val userId = secretRepository.getUserId() ?: return Result.failure(SHUserNotInitializedException())
        return rookUserManager.unregisterUser(userId)
    }
}
