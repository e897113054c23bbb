/*
 * Builds a RemoteLogger that sends to the registry logging API. It reads the client UUID, secret
 * key and environment from the repository in module.preferenceRepository and throws
 * SHNotInitializedException if any is missing. It then picks a base URL, composes the API key, and
 * builds an OkHttp and Retrofit stack with Moshi conversion. The logger runs in SyncScope.scope
 * and uses the remote log DAO from module.registryDatabase.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.environment.SHEnvironment
import io.prirotec.sdk.samsung.domain.exception.SHNotInitializedException
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class RegistryClientInitializer(private val module: SdkComponents) {

    suspend operator fun invoke(): RemoteLogger {
        val secretRepository = module.preferenceRepository.value
        // Each missing value aborts the whole build, so invoke must run only after the secret
        // repository has been filled.
        val clientId = secretRepository.getClientUuid() ?: throw SHNotInitializedException()
        val secretKey = secretRepository.getSecretKey() ?: throw SHNotInitializedException()
        val environment = secretRepository.getEnvironment() ?: throw SHNotInitializedException()

        // The development flag overrides the configured environment
        val enabled = TestMode.enabled
        // When the flag is off, SANDBOX maps to the review host and every other environment value
        // maps to the default host.
        val baseUrl = if (enabled) {
            "https://api.logs.dev.example/"
        } else {
            when (environment) {
                SHEnvironment.SANDBOX -> "https://api.logs.review.example/"
                else                  -> "https://api.logs.example/"
            }
        }

        val apiKey = ApiKeyComposer.compose(clientId, secretKey)
        // As a network interceptor it sees each request as sent on the wire, redirects included.
        val httpClient = OkHttpClient.Builder()
            .addNetworkInterceptor(PolicyDefaults.defaultPolicy)
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(MoshiConverterFactory.create())
            .build()

        return RemoteLogger(
            coroutineScope       = SyncScope.scope,
            apiKey               = apiKey,
            remoteLogDao    = module.registryDatabase.value.remoteLogDao,
            registryApi          = retrofit.create(RegistryApi::class.java),
            secretRepository     = module.preferenceRepository.value,
        )
    }
}
