package io.prirotec.sdk.samsung.domain.analytics

/**
 * Analytics used by the NorleVexSdk.
 */
@Suppress("MemberVisibilityCanBePrivate")
object SHRookAnalytics {

    /**
     * The [SHRookFramework] used by the host application, or [SHRookFramework.NATIVE] as default.
     */
    var framework: SHRookFramework = SHRookFramework.NATIVE
}
