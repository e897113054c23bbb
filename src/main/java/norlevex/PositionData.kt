/*
 * Holds nullable start, centroid and end positions, granular samples and a polyline
 * summary string.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.complex.PositionObject
import io.prirotec.sdk.samsung.domain.model.granular.PositionGranularData

data class PositionData(
    val positionStart: PositionObject?,
    val positionCentroid: PositionObject?,
    val positionEnd: PositionObject?,
    val positionGranularData: List<PositionGranularData>?,
    val positionPolylineMapDataSummary: String?,
)
