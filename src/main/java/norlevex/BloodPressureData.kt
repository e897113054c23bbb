/*
 * Pairs an average blood pressure reading with its granular samples, both nullable.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.complex.BloodPressureObject
import io.prirotec.sdk.samsung.domain.model.granular.BloodPressureGranularData

data class BloodPressureData(
    val bloodPressureAvg: BloodPressureObject?,
    val bloodPressureGranularData: List<BloodPressureGranularData>?
)

typealias BloodPressure = BloodPressureData

typealias BloodPressureSummary = BloodPressureData
