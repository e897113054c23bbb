/*
 * Flips the global TestMode.enabled flag; whichever call ran last decides its value.
 */
package io.prirotec.sdk.samsung.domain.environment

import norlevex.TestMode

/**
 * Switches the SDK's test flag on and off.
 */
internal object SHAndroidClass {

    fun test() {
        TestMode.enabled = true
    }

    fun disableTest() {
        TestMode.enabled = false
    }
}
