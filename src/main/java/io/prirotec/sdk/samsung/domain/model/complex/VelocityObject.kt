/*
 * Stand-in for the missing domain velocity, written from its callers and VelocityObjectSvModel.
 */
package io.prirotec.sdk.samsung.domain.model.complex

data class VelocityObject(
    val speedMetersPerSecond: Double,
    val direction: String,
)
