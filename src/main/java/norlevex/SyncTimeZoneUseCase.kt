/*
 * The sync-time-zone use case that NorleVexObject.syncUserTimeZone calls: it
 * sends the device's current time zone (ZoneInfoProvider) for the stored user through
 * RookUserManager.uploadUserTimezone; without a stored user it fails with
 * SHUserNotInitializedException.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.exception.SHUserNotInitializedException

internal class SyncTimeZoneUseCase(
    private val rookUserManager: RookUserManager,
    private val secretRepository: SecretRepository,
) {
    suspend fun syncTimeZone(): Result<Unit> {
        val userId = secretRepository.getUserId() ?: return Result.failure(SHUserNotInitializedException())
        return rookUserManager.uploadUserTimezone(userId, ZoneInfoProvider.currentZoneInfo())
    }
}
