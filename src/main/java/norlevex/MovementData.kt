/*
 * Groups speed, velocity, pace, cadence, torque and lap metrics into one immutable value. Every
 * field is nullable, so each metric can be absent on its own, and units are carried in the field
 * names.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.complex.VelocityObject
import io.prirotec.sdk.samsung.domain.model.granular.CadenceGranularData
import io.prirotec.sdk.samsung.domain.model.granular.LapGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SpeedGranularData
import io.prirotec.sdk.samsung.domain.model.granular.TorqueGranularData

data class MovementData(
    val speedNormalizedMetersPerSecond: Double?,
    val speedAvgMetersPerSecond: Double?,
    val speedMaximumMetersPerSecond: Double?,
    val speedGranularData: List<SpeedGranularData>?,
    val velocityAvg: VelocityObject?,
    val velocityMaximum: VelocityObject?,
    val paceAvgMinPerKm: Double?,
    val paceMaximumMinPerKm: Double?,
    val cadenceAvgRpm: Double?,
    val cadenceMaximumRpm: Double?,
    val cadenceGranularData: List<CadenceGranularData>?,
    val torqueAvgNewtonMeters: Double?,
    val torqueMaximumNewtonMeters: Double?,
    val torqueGranularData: List<TorqueGranularData>?,
    val lapGranularData: List<LapGranularData>?
)
