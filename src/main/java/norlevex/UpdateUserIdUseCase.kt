/*
 * The update-user-ID use case that NorleVexObject.updateUserID calls: it
 * registers the ID through RookUserManager.registerUser, which stores it once the server accepts it.
 */
package norlevex

internal class UpdateUserIdUseCase(
    private val rookUserManager: RookUserManager,
) {
    suspend fun updateUserId(userId: String): Result<Unit> = rookUserManager.registerUser(userId)
}
