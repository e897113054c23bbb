/*
 * The domain position, with the fields of PositionObjectSvModel.
 */
package io.prirotec.sdk.samsung.domain.model.complex

data class PositionObject(
    val lat: Double,
    val lng: Double,
)
