/*
 * Stand-in for the missing blood-glucose group (also named BloodGlucose by its callers), written
 * from its construction sites; the order follows BloodGlucoseEventSvModel.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.BloodGlucoseGranularData

data class BloodGlucoseData(
    val bloodGlucoseDayAvgMgPerDl: Double?,
    val bloodGlucoseGranularData: List<BloodGlucoseGranularData>?,
)

typealias BloodGlucose = BloodGlucoseData
