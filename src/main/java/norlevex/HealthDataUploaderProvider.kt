/*
 * Builds the HealthDataUploader that sends health data. It reads the stored environment from
 * the preference repository, picks a base URL, and creates an API client with the default policy plus a
 * Moshi converter. It then waits for the pages and summary repositories before wiring everything
 * together. Each call builds new client and converter objects.
 */
package norlevex

import com.squareup.moshi.Moshi
import io.prirotec.sdk.samsung.domain.environment.SHEnvironment
import io.prirotec.sdk.samsung.domain.exception.SHNotInitializedException

internal class HealthDataUploaderProvider(private val owner: SdkComponents) {
    suspend fun initialize(): HealthDataUploader {
        val preferenceRepository = owner.preferenceRepository.value
        // Fails here, before any repository is awaited, when no environment has been stored.
        val environment = preferenceRepository.getEnvironment() ?: throw SHNotInitializedException()
        // Dev mode overrides the configured environment
        val baseUrl = when {
            TestMode.enabled -> "https://api.sdk.backend-dev.example/"
            environment == SHEnvironment.SANDBOX -> "https://api.sdk.backend-review.example/"
            else -> "https://api.sdk.backend.example/"
        }
        val client = RookApiClient(baseUrl, PolicyDefaults.defaultPolicy)
        val jsonConverter = MoshiConverter(Moshi.Builder().build())
        val remoteLogger = owner.remoteLogger.awaitValue()
        val authorizationRepository = owner.authorizationRepo.awaitValue()
        val dataApi = client.retrofit.create(SamsungDataApi::class.java)
        return HealthDataUploader(
            preferenceRepository,
            remoteLogger,
            authorizationRepository,
            dataApi,
            jsonConverter,
        )
    }
}
