/*
 * Picks an environment label; the debug flag wins over the environment, so debug always yields
 * development.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.environment.SHEnvironment

internal object EnvironmentNames {
  fun environmentLabel(environment: SHEnvironment) = when {
    TestMode.enabled -> "development"
    environment == SHEnvironment.SANDBOX -> "sandbox"
    else -> "production"
  }
}
