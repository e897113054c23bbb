/*
 * Converts a Samsung Health blood-pressure data point into granular data, or returns null.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.request.DataType

import io.prirotec.sdk.samsung.domain.model.granular.BloodPressureGranularData

object BloodPressurePointMapper : (HealthDataPoint) -> BloodPressureGranularData? {
    override fun invoke(dataPoint: HealthDataPoint): BloodPressureGranularData? {
        // Both readings are read as Float and widened to Double. A missing systolic or diastolic
        // value drops the whole point rather than giving a partial reading.
        val systolic = dataPoint.getValue<Float>(DataType.BloodPressureType.SYSTOLIC) ?: return null
        val diastolic = dataPoint.getValue<Float>(DataType.BloodPressureType.DIASTOLIC) ?: return null

        return BloodPressureGranularData(
            dataPoint.startTime,
            systolic.toDouble(),
            diastolic.toDouble()
        )
    }
}
