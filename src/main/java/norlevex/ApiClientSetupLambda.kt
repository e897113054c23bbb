/*
 * Builds an authorization repository by reading the stored environment, choosing a base URL from
 * it, and wiring an OkHttp client into Retrofit with Moshi conversion. An environment must already
 * be stored, or nothing is built.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.environment.SHEnvironment
import io.prirotec.sdk.samsung.domain.exception.SHNotInitializedException
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal suspend fun SdkComponents.createAuthorizationRepository(): AuthorizationRepository {
    // If no environment is stored, this throws SHNotInitializedException before any client is
    // created.
    val environment = preferenceRepository.value.getEnvironment() ?: throw SHNotInitializedException()
    // The development flag overrides the configured environment.
    val baseUrl = when {
        TestMode.enabled -> "https://api.sdk.dev.example/"
        environment == SHEnvironment.SANDBOX -> "https://api.sdk.review.example/"
        else -> "https://api.sdk.example/"
    }

    val client = OkHttpClient.Builder()
        .addNetworkInterceptor(PolicyDefaults.fallbackPolicy)
        .build()
    val retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create())
        .build()

    // The same preference repository is both the source of the environment and the authorization
    // settings.
    return AuthorizationRepository(
        secretRepository = preferenceRepository.value,
        authorizationApiService = retrofit.create(AuthApi::class.java)
    )
}
