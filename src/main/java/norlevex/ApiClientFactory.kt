/*
 * Function object that builds a ConfigRepository backed by a Retrofit implementation of
 * CapacitySyncApi, using the base URL chosen for the environment and the default policy.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.environment.SHEnvironment

object ApiClientFactory : (SHEnvironment?) -> ConfigRepository {
	override fun invoke(environment: SHEnvironment?): ConfigRepository {
        val baseUrl = if (environment == SHEnvironment.SANDBOX) {
            "https://api.sdk-sandbox.example/" //Sandbox environment
        } else {
            "https://api.sdk.example/" //Production environment
        }
        // Every invoke constructs a new RetrofitProvider, so each caller gets its own client.
        val shCapacitySync = RetrofitProvider(baseUrl = baseUrl, loggerInterceptor = PolicyDefaults.defaultPolicy)
		val retrofit = shCapacitySync.retrofit
		val api = retrofit.create(CapacitySyncApi::class.java)
        return ConfigRepository(api)
	}
}
