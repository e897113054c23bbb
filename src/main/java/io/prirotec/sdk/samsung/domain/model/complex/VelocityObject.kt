/*
 * The domain velocity, with the fields of VelocityObjectSvModel.
 */
package io.prirotec.sdk.samsung.domain.model.complex

data class VelocityObject(
    val speedMetersPerSecond: Double,
    val direction: String,
)
