/*
 * Holds nullable start, centroid and end positions, untyped granular samples and a polyline
 * summary string.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.complex.PositionObject

data class PositionData(
    val positionStart: PositionObject?,
    val positionCentroid: PositionObject?,
    val positionEnd: PositionObject?,
    val positionGranularData: List<*>?,
    val positionPolylineMapDataSummary: String?,
)
