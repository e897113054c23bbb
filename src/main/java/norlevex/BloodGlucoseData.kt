/*
 * The blood-glucose group (also named BloodGlucose by its callers); the order follows BloodGlucoseEventSvModel.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.BloodGlucoseGranularData

data class BloodGlucoseData(
    val bloodGlucoseDayAvgMgPerDl: Double?,
    val bloodGlucoseGranularData: List<BloodGlucoseGranularData>?,
)

typealias BloodGlucose = BloodGlucoseData
