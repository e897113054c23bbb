/*
 * Holds one menstrual-cycle snapshot: update time, period start, cycle day and lengths, phase
 * timing, a prediction flag and granular flow samples, all nullable.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.MenstruationFlowGranularData
import java.time.LocalDate
import java.time.ZonedDateTime

data class MenstruationData(
    val lastUpdatedDatetime: ZonedDateTime? = null,
    val periodStartDate: LocalDate? = null,
    val cycleDay: Int?,
    val cycleLengthDays: Int?,
    val predictedCycleLengthDays: Int?,
    val currentPhase: String?,
    val lengthOfCurrentPhaseDays: Int?,
    val daysUntilNextPhase: Int?,
    val isAPredictedCycle: Boolean? = null,
    val menstruationFlowGranularData: List<MenstruationFlowGranularData>?
)
