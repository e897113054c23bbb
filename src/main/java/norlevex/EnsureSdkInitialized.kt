/*
 * The ensureSdkInitialized that getUserID calls first: the same check as
 * RegistryClientInitializer and SummaryWorker, throwing SHNotInitializedException when no
 * configuration (client UUID, secret key, environment) is stored.
 */
package norlevex

import android.content.Context
import io.prirotec.sdk.samsung.domain.exception.SHNotInitializedException

internal suspend fun ensureSdkInitialized(context: Context) {
    val preferenceRepository = SdkComponents.getInstance(context).preferenceRepository.value
    preferenceRepository.getClientUuid() ?: throw SHNotInitializedException()
    preferenceRepository.getSecretKey() ?: throw SHNotInitializedException()
    preferenceRepository.getEnvironment() ?: throw SHNotInitializedException()
}
