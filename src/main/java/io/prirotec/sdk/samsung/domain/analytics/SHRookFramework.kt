/*
 * Lists the host frameworks the SDK can run under, each paired with a fixed identifier string.
 * SHRookAnalytics.framework defaults to NATIVE.
 */
package io.prirotec.sdk.samsung.domain.analytics

/**
 * Defines the framework used by the host application using the NorleVexSdk.
 */
@Suppress("MemberVisibilityCanBePrivate")
enum class SHRookFramework(val identifier: String) {
    NATIVE("Native"),
    FLUTTER("Flutter"),
    REACT_NATIVE("ReactNative"),
    IONIC("Ionic"),
}
