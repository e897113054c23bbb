/*
 * The domain blood-pressure pair, as in BloodPressureObjectSvModel (the repositories pass
 * systolic, diastolic and a third value that is always null).
 */
package io.prirotec.sdk.samsung.domain.model.complex

data class BloodPressureObject(
    val systolicMmHg: Double,
    val diastolicMmHg: Double,
    // Both callers pass null here.
    val extra: Any?,
)
