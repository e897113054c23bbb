/*
 * The stored-settings interface, with the members its callers use. PreferenceRepository
 * implements it.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.environment.SHEnvironment
import io.prirotec.sdk.samsung.domain.model.SHConfiguration
import java.time.Instant

interface SecretRepository {
    /**
     * Every member suspends, so calls must come from a coroutine, and nullable getters like this
     * one may return null.
     */
    suspend fun getClientUuid(): String?
    suspend fun getSecretKey(): String?
    suspend fun getEnvironment(): SHEnvironment?
    suspend fun saveUserId(userId: String)
    suspend fun getUserId(): String?
    suspend fun clearUserId()
    suspend fun saveConfiguration(configuration: SHConfiguration)
    suspend fun saveAuthorization(authorizationType: DataCategory, expirationDate: Instant)
    /**
     * Unlike the other getters, this result is non-null, so an implementation must return an
     * Instant for every DataCategory, even one never passed to saveAuthorization.
     */
    suspend fun getAuthorizationTime(authorizationType: DataCategory): Instant
    suspend fun clear()
}
