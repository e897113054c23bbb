/*
 * The SDK environment enum: the server environment a configuration targets.
 * PreferenceRepository stores it by name and reads it back with valueOf.
 */
package io.prirotec.sdk.samsung.domain.environment

enum class SHEnvironment {
    SANDBOX,
    PRODUCTION,
}
