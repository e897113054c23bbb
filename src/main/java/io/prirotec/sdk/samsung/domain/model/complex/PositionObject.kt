/*
 * Stand-in for the missing domain position, written from its callers and PositionObjectSvModel.
 */
package io.prirotec.sdk.samsung.domain.model.complex

data class PositionObject(
    val lat: Double,
    val lng: Double,
)
