/*
 * Stand-in for the missing domain blood-pressure pair, written from its callers (the repositories
 * pass systolic, diastolic and a third value that is always null) and BloodPressureObjectSvModel.
 */
package io.prirotec.sdk.samsung.domain.model.complex

data class BloodPressureObject(
    val systolicMmHg: Double,
    val diastolicMmHg: Double,
    // Both callers pass null here.
    val extra: Any?,
)
