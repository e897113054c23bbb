package io.prirotec.sdk.samsung.domain.model

import io.prirotec.sdk.samsung.domain.environment.SHEnvironment

/**
 * Configuration model used by the NorleVexSdk.
 */
data class SHConfiguration(
    val clientUUID: String,
    val secretKey: String,
    val environment: SHEnvironment,
)
