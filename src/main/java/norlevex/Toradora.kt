package norlevex

import java.time.LocalDate

/**
 * [HealthDataRequest] for a [HealthDataType] on a single day.
 *
 */
internal class DailyHealthDataRequest(
    override val healthDataType: HealthDataType,
    override val localDate: LocalDate
) : HealthDataRequest()
